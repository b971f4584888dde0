/*
 * Reads the array found under the JSON key "value" into a list of Item objects.
 */
package app.items;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.model.response.ODataResponse;

import java.util.List;

public class ItemList extends ODataResponse {

    @SerializedName("value")
    @Expose
    public List<Item> items = null;

}
