/*
 * Full stock transfer record as read from JSON, one field per key, with the U_-prefixed keys
 * mapped beside the standard ones. Keys whose content varies or is often null are typed Object,
 * while the rest get String, Integer or Double types. Nested data arrives as a TaxInfo object, a
 * list of DocumentLine entries and an untyped list of approval requests. Records come from the
 * value array of StockTransferListResponse.
 */
package app.model.response.transfer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StockTransferDetail {
    @SerializedName("AuthorizationStatus")
    @Expose
    public String authorizationStatus;
    /**
     * Object-typed fields like this take whatever JSON shape arrives: null, a string, a Double, a
     * boolean, a map or a list, so callers must check the runtime type before casting.
     */
    @SerializedName("U_LGSFT_GIBDef")
    @Expose
    public Object gibDef;
    @SerializedName("BPLID")
    @Expose
    public Object bplId;
    @SerializedName("U_LGSFT_Alias")
    @Expose
    public Object alias;
    @SerializedName("BPLName")
    @Expose
    public Object bplName;
    @SerializedName("U_LGSFT_SIPNO")
    @Expose
    public Object sipNo;
    @SerializedName("VATRegNum")
    @Expose
    public Object vatRegNum;
    @SerializedName("U_LGSFT_DLVRYNO")
    @Expose
    public Object deliveryNo;
    @SerializedName("AuthorizationCode")
    @Expose
    public Object authorizationCode;
    @SerializedName("U_LGSFT_ODEMEYERI")
    @Expose
    public Object odemeYeri;
    /**
     * Delivery dates and times are Object rather than String, so a non-null value may be text or a
     * number depending on the reply.
     */
    @SerializedName("StartDeliveryDate")
    @Expose
    public Object startDeliveryDate;
    /**
     * Typed String, so a numeric JSON value here is read as its text form, e.g. 1 becomes "1".
     */
    @SerializedName("U_LGSFT_EXSTATUS")
    @Expose
    public String exStatus;
    @SerializedName("StartDeliveryTime")
    @Expose
    public Object startDeliveryTime;
    @SerializedName("U_LGSFT_ISINTAC")
    @Expose
    public Object isIntac;
    @SerializedName("EndDeliveryDate")
    @Expose
    public Object endDeliveryDate;
    @SerializedName("U_LGSFT_LCLSTATUS")
    @Expose
    public Object lclStatusDetail;
    @SerializedName("EndDeliveryTime")
    @Expose
    public Object endDeliveryTime;
    @SerializedName("U_LGSFT_EFSCHMNOTE")
    @Expose
    public Object efschmNote;
    @SerializedName("VehiclePlate")
    @Expose
    public Object vehiclePlate;
    @SerializedName("U_LGSFT_EFSCHMDESC")
    @Expose
    public Object efschmDesc;
    @SerializedName("ATDocumentType")
    @Expose
    public Object atDocumentType;
    /**
     * The only U_ key read as a number; a quoted numeric string such as "2.5" still parses, but
     * other text makes Gson throw and fail the whole record.
     */
    @SerializedName("U_LGSFT_CURVAL")
    @Expose
    public Double curVal;
    @SerializedName("EDocExportFormat")
    @Expose
    public Object edocExportFormat;
    @SerializedName("U_LGSFT_TICSOZ")
    @Expose
    public Object ticsOz;
    @SerializedName("ElecCommStatus")
    @Expose
    public Object elecCommStatus;
    @SerializedName("U_LGSFT_SENDDATE")
    @Expose
    public Object sendDate;
    @SerializedName("ElecCommMessage")
    @Expose
    public Object elecCommMessage;
    @SerializedName("U_LGSFT_TICSOZD")
    @Expose
    public Object ticsOzd;
    @SerializedName("PointOfIssueCode")
    @Expose
    public Object pointOfIssueCode;
    @SerializedName("U_isRebated")
    @Expose
    public Object isRebated;
    @SerializedName("Letter")
    @Expose
    public Object letter;
    @SerializedName("U_LGSFT_TAXNUMBER")
    @Expose
    public Object taxNumber;
    @SerializedName("FolioNumberFrom")
    @Expose
    public Object folioNumberFrom;
    @SerializedName("U_LGSFT_ADDRESS")
    @Expose
    public Object addressDetail;
    @SerializedName("FolioNumberTo")
    @Expose
    public Object folioNumberTo;
    /**
     * Plain String; an absent key leaves null, not an empty string.
     */
    @SerializedName("U_LGSFT_GROUP")
    @Expose
    public String group;
    @SerializedName("AttachmentEntry")
    @Expose
    public Object attachmentEntry;
    /**
     * Status kept as the raw text code from the reply; no enum mapping is applied here.
     */
    @SerializedName("DocumentStatus")
    @Expose
    public String documentStatus;
    @SerializedName("ShipToCode")
    @Expose
    public Object shipToCode;
    /**
     * Nested JSON object parsed into TaxInfo rather than a map, so its keys must match that
     * class's fields.
     */
    @SerializedName("StockTransferTaxExtension")
    @Expose
    public TaxInfo stockTransferTaxExtension;
    @SerializedName("SAPPassport")
    @Expose
    public Object sapPassport;
    @SerializedName("U_LGSFT_eFatType")
    @Expose
    public String eFatType;
    @SerializedName("U_LGSFT_eSenaryo")
    @Expose
    public String eSenaryo;
    @SerializedName("U_LGSFT_Comm")
    @Expose
    public Object comm;
    @SerializedName("U_LGSFT_Comm2")
    @Expose
    public Object comm2;
    /**
     * Integer here, whereas DocumentRecord reads DocEntry as long; a value beyond int range makes
     * this parse fail.
     */
    @SerializedName("DocEntry")
    @Expose
    public Integer docEntry;
    @SerializedName("U_LGSFT_Comm3")
    @Expose
    public Object comm3;
    @SerializedName("Series")
    @Expose
    public Integer series;
    @SerializedName("U_LGSFT_Comm4")
    @Expose
    public Object comm4;
    /**
     * Printed is a text flag, not a Boolean, so compare the string rather than test it as true or
     * false.
     */
    @SerializedName("Printed")
    @Expose
    public String printed;
    @SerializedName("U_LGSFT_eFatStatus")
    @Expose
    public String eFatStatus;
    /**
     * DocDate, DueDate and the other dates stay as unparsed strings exactly as the reply gives
     * them.
     */
    @SerializedName("DocDate")
    @Expose
    public String docDate;
    @SerializedName("U_LGSFT_eFatNum")
    @Expose
    public Object eFatNum;
    @SerializedName("DueDate")
    @Expose
    public String dueDate;
    @SerializedName("U_LGSFT_eFatETTN")
    @Expose
    public Object eFatEttn;
    /**
     * Card code and name are the counterpart identifiers shown on the transfer, both kept as
     * nullable strings.
     */
    @SerializedName("CardCode")
    @Expose
    public String cardCode;
    @SerializedName("U_LGSFT_InvDocN")
    @Expose
    public Object invDocN;
    @SerializedName("CardName")
    @Expose
    public String cardName;
    @SerializedName("U_LGSFT_InvDocType")
    @Expose
    public String invDocType;
    @SerializedName("Address")
    @Expose
    public String address;
    @SerializedName("U_LGSFT_EnvEttn")
    @Expose
    public Object envEttn;
    @SerializedName("Reference1")
    @Expose
    public String reference1;
    @SerializedName("U_LGSFT_eArsivType")
    @Expose
    public String eArsivType;
    @SerializedName("Reference2")
    @Expose
    public Object reference2;
    @SerializedName("U_LGSFT_DIIB")
    @Expose
    public String diib;
    @SerializedName("Comments")
    @Expose
    public Object comments;
    @SerializedName("U_LGSFT_TSLM")
    @Expose
    public Object tslm;
    @SerializedName("JournalMemo")
    @Expose
    public String journalMemo;
    @SerializedName("U_LGSFT_TSLMYR")
    @Expose
    public Object tslmYr;
    /**
     * Price list and sales person codes are Integers that stay null when the key is missing.
     */
    @SerializedName("PriceList")
    @Expose
    public Integer priceList;
    @SerializedName("U_LGSFT_BANKA")
    @Expose
    public Object banka;
    @SerializedName("SalesPersonCode")
    @Expose
    public Integer salesPersonCode;
    @SerializedName("U_LGSFT_NOTIFY")
    @Expose
    public String notify;
    /**
     * Source warehouse code; paired with ToWarehouse to describe where the stock moves.
     */
    @SerializedName("FromWarehouse")
    @Expose
    public String fromWarehouse;
    @SerializedName("U_LGSFT_NCOMMENT")
    @Expose
    public Object nComment;
    @SerializedName("ToWarehouse")
    @Expose
    public String toWarehouse;
    @SerializedName("U_LGSFT_TESLIMSARTI")
    @Expose
    public Object teslimSarti;
    @SerializedName("CreationDate")
    @Expose
    public String creationDate;
    @SerializedName("U_LGSFT_ODEMEADRES")
    @Expose
    public Object odemeAdres;
    @SerializedName("UpdateDate")
    @Expose
    public String updateDate;
    @SerializedName("U_LGSFT_GONSEKLI")
    @Expose
    public Object gonSekli;
    @SerializedName("FinancialPeriod")
    @Expose
    public Integer financialPeriod;
    @SerializedName("U_LGSFT_ODEMESEKLI")
    @Expose
    public Object odemeSekli;
    /**
     * Object type means a numeric TransNum reads as a Double, so 12 arrives as 12.0 and needs
     * converting before use as an int key.
     */
    @SerializedName("TransNum")
    @Expose
    public Object transNum;
    @SerializedName("U_LGSFT_KAPNO")
    @Expose
    public Object kapNo;
    /**
     * Document number as an Integer, distinct from DocEntry; both can be null if the reply omits
     * them.
     */
    @SerializedName("DocNum")
    @Expose
    public Integer docNum;
    @SerializedName("U_LGSFT_GTBRefNo")
    @Expose
    public Object gtbRefNo;
    @SerializedName("TaxDate")
    @Expose
    public String taxDate;
    @SerializedName("U_LGSFT_GTBIntouch")
    @Expose
    public Object gtbIntouch;
    /**
     * Contact person is an Integer id; a missing key leaves null.
     */
    @SerializedName("ContactPerson")
    @Expose
    public Integer contactPerson;
    @SerializedName("U_LGSFT_GTBEttn")
    @Expose
    public Object gtbEttn;
    @SerializedName("FolioPrefixString")
    @Expose
    public Object folioPrefixString;
    @SerializedName("U_LGSFT_GTBTescil")
    @Expose
    public Object gtbTescil;
    @SerializedName("FolioNumber")
    @Expose
    public Object folioNumber;
    @SerializedName("U_LGSFT_GIBStatus")
    @Expose
    public Object gibStatus;
    /**
     * Object code of the document as text, read from DocObjectCode.
     */
    @SerializedName("DocObjectCode")
    @Expose
    public String docObjectCode;
    @SerializedName("U_LGSFT_GIBCode")
    @Expose
    public Object gibCode;
    /**
     * Untyped elements, so each approval request becomes a Gson map keyed by the server's own
     * field names.
     */
    @SerializedName("StockTransfer_ApprovalRequests")
    @Expose
    public List<Object> approvalRequests = null;
    /**
     * Transfer lines parsed into DocumentLine; null until Gson finds the key, so check before
     * iterating.
     */
    @SerializedName("StockTransferLines")
    @Expose
    public List<DocumentLine> stockTransferLines = null;
}
