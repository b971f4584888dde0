/*
 * Page of stock transfers whose records sit in the JSON value array, with count, next link and
 * error inherited from ODataResponse.
 */
package app.model.response.transfer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.model.response.ODataResponse;

import java.util.List;

public class StockTransferListResponse extends ODataResponse {
    /**
     * Null when the reply is an error or lacks a value array; check it before looping.
     */
    @SerializedName("value")
    @Expose
    public List<StockTransferDetail> items = null;
}
