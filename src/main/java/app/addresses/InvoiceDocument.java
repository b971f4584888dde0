/*
 * Holds one invoice document as Gson binds it from, or writes it to, JSON: each public field maps
 * to the key named in its @SerializedName, and @Expose marks it for a Gson built to exclude
 * unannotated fields. There is no behaviour; data moves only by reflection, with Gson creating the
 * object through the implicit no-arg constructor and setting fields directly. Scalars are boxed or
 * Object-typed so an absent or null key stays null, nested objects go to ShipmentDetails, Address
 * and DocumentLine, and InvoiceList wraps a list of these under the "value" key.
 */
package app.addresses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Only the implicit no-arg constructor exists, so Gson instantiates through it and field
 * initializers run; no field is final and nothing checks values, so a reader may see a partly
 * filled object when the payload omits keys.
 */
public class InvoiceDocument {
    /**
     * Numeric fields are boxed rather than int or double so a missing key or JSON null stays null
     * instead of reading as 0; unboxing, for example int n = doc.docEntry, throws
     * NullPointerException in that case.
     */
    @Expose
    @SerializedName("DocEntry")
    public Integer docEntry;
    @Expose
    @SerializedName("DocNum")
    public Integer docNum;
    @Expose
    @SerializedName("DocType")
    public String docType;
    /**
     * Flag-like keys such as this one are held as String, not boolean, so whatever text the
     * payload sends is kept unchanged and comparisons must match that exact text.
     */
    @Expose
    @SerializedName("HandWritten")
    public String handWritten;
    @Expose
    @SerializedName("Printed")
    public String printed;
    /**
     * Dates and times are plain Strings; nothing parses them, so their format is whatever the
     * payload carries, ordering them compares text, and writing back sends the same text
     * unchanged.
     */
    @Expose
    @SerializedName("DocDate")
    public String docDate;
    /**
     * Nothing checks that this comes on or after DocDate; both are copied as text.
     */
    @Expose
    @SerializedName("DocDueDate")
    public String docDueDate;
    /**
     * Stored as sent; no trimming or case change happens here, so lookups using this value must
     * match the payload text exactly.
     */
    @Expose
    @SerializedName("CardCode")
    public String cardCode;
    @Expose
    @SerializedName("CardName")
    public String cardName;
    /**
     * Address and Address2 are independent Strings; multi-line text keeps the newlines Gson
     * decodes from JSON escapes.
     */
    @Expose
    @SerializedName("Address")
    public String address;
    /**
     * Object-typed fields take whatever JSON shape arrives: with a default Gson, null stays null,
     * a string becomes String, a number becomes Double (12 reads as 12.0), true becomes Boolean,
     * an object becomes a map and an array a list. Callers must check the runtime type before
     * casting, and on output Gson serializes by that runtime type.
     */
    @Expose
    @SerializedName("NumAtCard")
    public Object numAtCard;
    /**
     * Amounts are Double, so a JSON number such as 1180.5 reads as that double and a missing total
     * is null, not 0.0; any sum over several documents must handle null.
     */
    @Expose
    @SerializedName("DocTotal")
    public Double docTotal;
    @Expose
    @SerializedName("AttachmentEntry")
    public Object attachmentEntry;
    /**
     * Currency stays a String code as sent; the amount fields carry no currency of their own, so
     * reading one without this field loses its unit.
     */
    @Expose
    @SerializedName("DocCurrency")
    public String docCurrency;
    /**
     * Nothing here links this rate to the totals; each amount field is read independently and no
     * conversion is applied.
     */
    @Expose
    @SerializedName("DocRate")
    public Double docRate;
    @Expose
    @SerializedName("Reference1")
    public String reference1;
    /**
     * Typed Object while Reference1 above is String, so a numeric value arrives here as Double but
     * there as text: a JSON 42 in Reference1 reads as "42".
     */
    @Expose
    @SerializedName("Reference2")
    public Object reference2;
    @Expose
    @SerializedName("Comments")
    public Object comments;
    @Expose
    @SerializedName("JournalMemo")
    public String journalMemo;
    @Expose
    @SerializedName("PaymentGroupCode")
    public Integer paymentGroupCode;
    @Expose
    @SerializedName("DocTime")
    public String docTime;
    @Expose
    @SerializedName("SalesPersonCode")
    public Integer salesPersonCode;
    @Expose
    @SerializedName("TransportationCode")
    public Integer transportationCode;
    @Expose
    @SerializedName("Confirmed")
    public String confirmed;
    @Expose
    @SerializedName("ImportFileNum")
    public Object importFileNum;
    /**
     * Gson matches keys by exact text, so this field binds only to the key spelled as in the
     * annotation; the Java name can change freely, but altering the annotation changes which key
     * is read and written.
     */
    @Expose
    @SerializedName("SummeryType")
    public String summeryType;
    @Expose
    @SerializedName("ContactPersonCode")
    public Integer contactPersonCode;
    @Expose
    @SerializedName("ShowSCN")
    public String showSCN;
    @Expose
    @SerializedName("Series")
    public Integer series;
    @Expose
    @SerializedName("TaxDate")
    public String taxDate;
    @Expose
    @SerializedName("PartialSupply")
    public String partialSupply;
    @Expose
    @SerializedName("DocObjectCode")
    public String docObjectCode;
    @Expose
    @SerializedName("ShipToCode")
    public Object shipToCode;
    @Expose
    @SerializedName("Indicator")
    public Object indicator;
    @Expose
    @SerializedName("FederalTaxID")
    public Object federalTaxID;
    /**
     * A percentage stored as a Double with no range check; a payload value of 150 or -5 is kept as
     * is.
     */
    @Expose
    @SerializedName("DiscountPercent")
    public Double discountPercent;
    @Expose
    @SerializedName("PaymentReference")
    public Object paymentReference;
    @Expose
    @SerializedName("CreationDate")
    public String creationDate;
    @Expose
    @SerializedName("UpdateDate")
    public String updateDate;
    @Expose
    @SerializedName("FinancialPeriod")
    public Integer financialPeriod;
    @Expose
    @SerializedName("TransNum")
    public Object transNum;
    /**
     * Tax totals come straight from the payload; the class never recomputes them from lines or
     * percentages.
     */
    @Expose
    @SerializedName("VatSum")
    public Double vatSum;
    @Expose
    @SerializedName("VatSumSys")
    public Double vatSumSys;
    @Expose
    @SerializedName("VatSumFc")
    public Double vatSumFc;
    @Expose
    @SerializedName("NetProcedure")
    public String netProcedure;
    /**
     * This and the neighbouring total keys are separate nullable Doubles; the class keeps no rule
     * that they agree with each other or with the document lines.
     */
    @Expose
    @SerializedName("DocTotalFc")
    public Double docTotalFc;
    @Expose
    @SerializedName("DocTotalSys")
    public Double docTotalSys;
    @Expose
    @SerializedName("Form1099")
    public Object form1099;
    @Expose
    @SerializedName("Box1099")
    public Object box1099;
    @Expose
    @SerializedName("RevisionPo")
    public String revisionPo;
    /**
     * The field name differs from its key: Gson reads and writes "RequriedDate" only, so a payload
     * using any other spelling leaves this null.
     */
    @Expose
    @SerializedName("RequriedDate")
    public String requiredDate;
    @Expose
    @SerializedName("CancelDate")
    public String cancelDate;
    @Expose
    @SerializedName("BlockDunning")
    public String blockDunning;
    @Expose
    @SerializedName("Submitted")
    public String submitted;
    @Expose
    @SerializedName("Segment")
    public Integer segment;
    @Expose
    @SerializedName("PickStatus")
    public String pickStatus;
    @Expose
    @SerializedName("Pick")
    public String pick;
    @Expose
    @SerializedName("PaymentMethod")
    public String paymentMethod;
    @Expose
    @SerializedName("PaymentBlock")
    public String paymentBlock;
    @Expose
    @SerializedName("PaymentBlockEntry")
    public Object paymentBlockEntry;
    @Expose
    @SerializedName("CentralBankIndicator")
    public Object centralBankIndicator;
    @Expose
    @SerializedName("MaximumCashDiscount")
    public String maximumCashDiscount;
    @Expose
    @SerializedName("Reserve")
    public String reserve;
    @Expose
    @SerializedName("Project")
    public Object project;
    @Expose
    @SerializedName("ExemptionValidityDateFrom")
    public Object exemptionValidityDateFrom;
    @Expose
    @SerializedName("ExemptionValidityDateTo")
    public Object exemptionValidityDateTo;
    @Expose
    @SerializedName("WareHouseUpdateType")
    public String wareHouseUpdateType;
    @Expose
    @SerializedName("Rounding")
    public String rounding;
    @Expose
    @SerializedName("ExternalCorrectedDocNum")
    public Object externalCorrectedDocNum;
    @Expose
    @SerializedName("InternalCorrectedDocNum")
    public Object internalCorrectedDocNum;
    @Expose
    @SerializedName("NextCorrectingDocument")
    public Object nextCorrectingDocument;
    @Expose
    @SerializedName("DeferredTax")
    public String deferredTax;
    @Expose
    @SerializedName("TaxExemptionLetterNum")
    public Object taxExemptionLetterNum;
    /**
     * Withholding keys in this stretch mix Double amounts with Object fields; each binds on its
     * own, but a value that cannot be read into a Double field aborts the whole document, not just
     * that field.
     */
    @Expose
    @SerializedName("WTApplied")
    public Double wtApplied;
    @Expose
    @SerializedName("WTAppliedFC")
    public Double wtAppliedFC;
    @Expose
    @SerializedName("BillOfExchangeReserved")
    public String billOfExchangeReserved;
    @Expose
    @SerializedName("AgentCode")
    public Object agentCode;
    @Expose
    @SerializedName("WTAppliedSC")
    public Double wtAppliedSC;
    @Expose
    @SerializedName("BPLName")
    public Object bplName;
    @Expose
    @SerializedName("VATRegNum")
    public Object vatRegNum;
    @Expose
    @SerializedName("AnnualInvoiceDeclarationReference")
    public Object annualInvoiceDeclarationReference;
    @Expose
    @SerializedName("Supplier")
    public Object supplier;
    @Expose
    @SerializedName("Releaser")
    public Object releaser;
    @Expose
    @SerializedName("Receiver")
    public Object receiver;
    @Expose
    @SerializedName("BlanketAgreementNumber")
    public Object blanketAgreementNumber;
    @Expose
    @SerializedName("IsAlteration")
    public String isAlteration;
    @Expose
    @SerializedName("CancelStatus")
    public String cancelStatus;
    @Expose
    @SerializedName("AssetValueDate")
    public Object assetValueDate;
    @Expose
    @SerializedName("DocumentDelivery")
    public String documentDelivery;
    @Expose
    @SerializedName("AuthorizationCode")
    public Object authorizationCode;
    @Expose
    @SerializedName("StartDeliveryDate")
    public Object startDeliveryDate;
    @Expose
    @SerializedName("StartDeliveryTime")
    public Object startDeliveryTime;
    @Expose
    @SerializedName("EndDeliveryDate")
    public Object endDeliveryDate;
    @Expose
    @SerializedName("EndDeliveryTime")
    public Object endDeliveryTime;
    @Expose
    @SerializedName("VehiclePlate")
    public Object vehiclePlate;
    @Expose
    @SerializedName("ATDocumentType")
    public Object atDocumentType;
    @Expose
    @SerializedName("ElecCommStatus")
    public Object elecCommStatus;
    @Expose
    @SerializedName("ElecCommMessage")
    public Object elecCommMessage;
    @Expose
    @SerializedName("ReuseDocumentNum")
    public String reuseDocumentNum;
    @Expose
    @SerializedName("ReuseNotaFiscalNum")
    public String reuseNotaFiscalNum;
    @Expose
    @SerializedName("PrintSEPADirect")
    public String printSEPADirect;
    @Expose
    @SerializedName("FiscalDocNum")
    public Object fiscalDocNum;
    @Expose
    @SerializedName("POSDailySummaryNo")
    public Object posDailySummaryNo;
    @Expose
    @SerializedName("POSReceiptNo")
    public Object posReceiptNo;
    @Expose
    @SerializedName("PointOfIssueCode")
    public Object pointOfIssueCode;
    @Expose
    @SerializedName("Letter")
    public Object letter;
    @Expose
    @SerializedName("FolioNumberFrom")
    public Object folioNumberFrom;
    @Expose
    @SerializedName("FolioNumberTo")
    public Object folioNumberTo;
    @Expose
    @SerializedName("InterimType")
    public String interimType;
    /**
     * Typed Integer while its partner key below is Object, so similar JSON numbers arrive as
     * different Java types: 7 here is Integer 7, but below it would be Double 7.0.
     */
    @Expose
    @SerializedName("RelatedType")
    public Integer relatedType;
    @Expose
    @SerializedName("RelatedEntry")
    public Object relatedEntry;
    @Expose
    @SerializedName("SAPPassport")
    public Object sapPassport;
    @Expose
    @SerializedName("DocumentTaxID")
    public Object documentTaxID;
    @Expose
    @SerializedName("DateOfReportingControlStatementVAT")
    public Object dateOfReportingControlStatementVAT;
    @Expose
    @SerializedName("ReportingSectionControlStatementVAT")
    public Object reportingSectionControlStatementVAT;
    @Expose
    @SerializedName("ExcludeFromTaxReportControlStatementVAT")
    public String excludeFromTaxReportControlStatementVAT;
    @Expose
    @SerializedName("POS_CashRegister")
    public Object posCashRegister;
    @Expose
    @SerializedName("UpdateTime")
    public String updateTime;
    @Expose
    @SerializedName("PriceMode")
    public String priceMode;
    @Expose
    @SerializedName("ShipFrom")
    public Object shipFrom;
    @Expose
    @SerializedName("CommissionTrade")
    public String commissionTrade;
    @Expose
    @SerializedName("CommissionTradeReturn")
    public String commissionTradeReturn;
    @Expose
    @SerializedName("UseBillToAddrToDetermineTax")
    public String useBillToAddrToDetermineTax;
    @Expose
    @SerializedName("Cig")
    public Object cig;
    @Expose
    @SerializedName("Cup")
    public Object cup;
    /**
     * Keys with the U_ prefix map to shorter Java names; the prefix lives only in the annotation.
     * Each serialized name must stay unique within the class, since Gson refuses to build an
     * adapter for a class declaring the same JSON name twice, failing with
     * IllegalArgumentException on first use.
     */
    @Expose
    @SerializedName("U_LGSFT_eFatType")
    public String eFatType;
    @Expose
    @SerializedName("U_LGSFT_eSenaryo")
    public String eSenaryo;
    @Expose
    @SerializedName("U_LGSFT_Comm")
    public Object comm;
    @Expose
    @SerializedName("U_LGSFT_Comm2")
    public Object comm2;
    @Expose
    @SerializedName("U_LGSFT_Comm3")
    public Object comm3;
    @Expose
    @SerializedName("U_LGSFT_Comm4")
    public Object comm4;
    @Expose
    @SerializedName("U_LGSFT_eFatStatus")
    public String eFatStatus;
    @Expose
    @SerializedName("U_LGSFT_eFatNum")
    public Object eFatNum;
    @Expose
    @SerializedName("U_LGSFT_eFatETTN")
    public Object eFatEttn;
    @Expose
    @SerializedName("U_LGSFT_InvDocN")
    public Object invDocN;
    @Expose
    @SerializedName("U_LGSFT_InvDocType")
    public String invDocType;
    @Expose
    @SerializedName("U_LGSFT_EnvEttn")
    public Object envEttn;
    @Expose
    @SerializedName("U_LGSFT_eArsivType")
    public String eArsivType;
    @Expose
    @SerializedName("U_LGSFT_DIIB")
    public String diib;
    @Expose
    @SerializedName("U_LGSFT_TSLM")
    public Object tslm;
    @Expose
    @SerializedName("U_LGSFT_TSLMYR")
    public Object tslmYr;
    @Expose
    @SerializedName("U_LGSFT_BANKA")
    public Object banka;
    @Expose
    @SerializedName("U_LGSFT_NOTIFY")
    public String notify;
    @Expose
    @SerializedName("U_LGSFT_NCOMMENT")
    public Object nComment;
    @Expose
    @SerializedName("U_LGSFT_TESLIMSARTI")
    public Object teslimSarti;
    @Expose
    @SerializedName("U_LGSFT_ODEMEADRES")
    public Object odemeAdres;
    @Expose
    @SerializedName("U_LGSFT_GONSEKLI")
    public Object gonSekli;
    @Expose
    @SerializedName("U_LGSFT_ODEMESEKLI")
    public Object odemeSekli;
    @Expose
    @SerializedName("U_LGSFT_KAPNO")
    public Object kapNo;
    @Expose
    @SerializedName("U_LGSFT_GTBRefNo")
    public Object gtbRefNo;
    @Expose
    @SerializedName("U_LGSFT_GTBIntouch")
    public Object gtbIntouch;
    @Expose
    @SerializedName("U_LGSFT_GTBEttn")
    public Object gtbEttn;
    @Expose
    @SerializedName("U_LGSFT_GTBTescil")
    public Object gtbTescil;
    @Expose
    @SerializedName("U_LGSFT_GIBStatus")
    public Object gibStatus;
    @Expose
    @SerializedName("U_LGSFT_GIBCode")
    public Object gibCode;
    @Expose
    @SerializedName("U_LGSFT_GIBDef")
    public Object gibDef;
    @Expose
    @SerializedName("U_LGSFT_Alias")
    public Object alias;
    @Expose
    @SerializedName("U_LGSFT_SIPNO")
    public Object sipNo;
    @Expose
    @SerializedName("U_LGSFT_DLVRYNO")
    public Object dlvryNo;
    @Expose
    @SerializedName("U_LGSFT_ODEMEYERI")
    public Object odemeYeri;
    @Expose
    @SerializedName("U_LGSFT_EXSTATUS")
    public String exStatus;
    @Expose
    @SerializedName("U_LGSFT_ISINTAC")
    public Object isIntac;
    @Expose
    @SerializedName("U_LGSFT_LCLSTATUS")
    public Object lclStatus;
    @Expose
    @SerializedName("U_LGSFT_EFSCHMNOTE")
    public Object efSchmNote;
    @Expose
    @SerializedName("U_LGSFT_EFSCHMDESC")
    public Object efSchmDesc;
    /**
     * Unlike most keys in this prefixed group, this one is typed Double, so a non-numeric string
     * in the payload makes Gson fail the whole parse with JsonSyntaxException instead of storing
     * the text; a quoted number like "12.5" is still accepted.
     */
    @Expose
    @SerializedName("U_LGSFT_CURVAL")
    public Double curVal;
    @Expose
    @SerializedName("U_LGSFT_TICSOZ")
    public Object ticSoz;
    @Expose
    @SerializedName("U_LGSFT_SENDDATE")
    public Object sendDate;
    @Expose
    @SerializedName("U_LGSFT_TICSOZD")
    public Object ticSozD;
    @Expose
    @SerializedName("U_isRebated")
    public Object isRebated;
    @Expose
    @SerializedName("U_LGSFT_TAXNUMBER")
    public Object taxNumber;
    /**
     * Named udfAddress because address already holds the "Address" key; the two are independent
     * and nothing copies one into the other.
     */
    @Expose
    @SerializedName("U_LGSFT_ADDRESS")
    public Object udfAddress;
    @Expose
    @SerializedName("U_LGSFT_GROUP")
    public String group;
    @Expose
    @SerializedName("DownPaymentAmountSC")
    public Double downPaymentAmountSC;
    @Expose
    @SerializedName("DownPaymentAmountFC")
    public Double downPaymentAmountFC;
    @Expose
    @SerializedName("VatPercent")
    public Double vatPercent;
    @Expose
    @SerializedName("ServiceGrossProfitPercent")
    public Double serviceGrossProfitPercent;
    @Expose
    @SerializedName("OpeningRemarks")
    public Object openingRemarks;
    @Expose
    @SerializedName("ClosingRemarks")
    public Object closingRemarks;
    @Expose
    @SerializedName("RoundingDiffAmount")
    public Double roundingDiffAmount;
    @Expose
    @SerializedName("RoundingDiffAmountFC")
    public Double roundingDiffAmountFC;
    @Expose
    @SerializedName("RoundingDiffAmountSC")
    public Double roundingDiffAmountSC;
    @Expose
    @SerializedName("Cancelled")
    public String cancelled;
    @Expose
    @SerializedName("SignatureInputMessage")
    public Object signatureInputMessage;
    @Expose
    @SerializedName("SignatureDigest")
    public Object signatureDigest;
    @Expose
    @SerializedName("CertificationNumber")
    public Object certificationNumber;
    @Expose
    @SerializedName("PrivateKeyVersion")
    public Object privateKeyVersion;
    @Expose
    @SerializedName("ControlAccount")
    public String controlAccount;
    @Expose
    @SerializedName("InsuranceOperation347")
    public String insuranceOperation347;
    @Expose
    @SerializedName("ArchiveNonremovableSalesQuotation")
    public String archiveNonremovableSalesQuotation;
    @Expose
    @SerializedName("GTSChecker")
    public Object gtsChecker;
    @Expose
    @SerializedName("GTSPayee")
    public Object gtsPayee;
    /**
     * Integer fields reject fractional numbers: with a default Gson a JSON 2.5 here fails the
     * parse with JsonSyntaxException, while 2 or 2.0 reads as 2.
     */
    @Expose
    @SerializedName("ExtraMonth")
    public Integer extraMonth;
    @Expose
    @SerializedName("ExtraDays")
    public Integer extraDays;
    @Expose
    @SerializedName("CashDiscountDateOffset")
    public Integer cashDiscountDateOffset;
    @Expose
    @SerializedName("StartFrom")
    public String startFrom;
    @Expose
    @SerializedName("NTSApproved")
    public String ntsApproved;
    @Expose
    @SerializedName("ETaxWebSite")
    public Object eTaxWebSite;
    @Expose
    @SerializedName("ETaxNumber")
    public Object eTaxNumber;
    @Expose
    @SerializedName("NTSApprovedNumber")
    public Object ntsApprovedNumber;
    @Expose
    @SerializedName("EDocGenerationType")
    public String eDocGenerationType;
    @Expose
    @SerializedName("EDocSeries")
    public Object eDocSeries;
    @Expose
    @SerializedName("EDocNum")
    public Object eDocNum;
    @Expose
    @SerializedName("EDocExportFormat")
    public Object eDocExportFormat;
    @Expose
    @SerializedName("EDocStatus")
    public String eDocStatus;
    @Expose
    @SerializedName("EDocErrorCode")
    public Object eDocErrorCode;
    @Expose
    @SerializedName("EDocErrorMessage")
    public Object eDocErrorMessage;
    @Expose
    @SerializedName("DownPaymentStatus")
    public String downPaymentStatus;
    @Expose
    @SerializedName("DocumentSubType")
    public String documentSubType;
    @Expose
    @SerializedName("BPChannelCode")
    public Object bpChannelCode;
    @Expose
    @SerializedName("BPChannelContact")
    public Object bpChannelContact;
    @Expose
    @SerializedName("Address2")
    public String address2;
    @Expose
    @SerializedName("DocumentStatus")
    public String documentStatus;
    @Expose
    @SerializedName("PeriodIndicator")
    public String periodIndicator;
    @Expose
    @SerializedName("PayToCode")
    public Object payToCode;
    @Expose
    @SerializedName("ManualNumber")
    public Object manualNumber;
    @Expose
    @SerializedName("UseShpdGoodsAct")
    public String useShpdGoodsAct;
    @Expose
    @SerializedName("IsPayToBank")
    public String isPayToBank;
    @Expose
    @SerializedName("PayToBankCountry")
    public Object payToBankCountry;
    @Expose
    @SerializedName("PayToBankCode")
    public Object payToBankCode;
    @Expose
    @SerializedName("PayToBankAccountNo")
    public Object payToBankAccountNo;
    @Expose
    @SerializedName("PayToBankBranch")
    public Object payToBankBranch;
    @Expose
    @SerializedName("BPL_IDAssignedToInvoice")
    public Object bplIdAssignedToInvoice;
    @Expose
    @SerializedName("DownPayment")
    public Double downPayment;
    @Expose
    @SerializedName("ReserveInvoice")
    public String reserveInvoice;
    @Expose
    @SerializedName("LanguageCode")
    public Integer languageCode;
    @Expose
    @SerializedName("TrackingNumber")
    public Object trackingNumber;
    @Expose
    @SerializedName("PickRemark")
    public Object pickRemark;
    @Expose
    @SerializedName("ClosingDate")
    public Object closingDate;
    @Expose
    @SerializedName("SequenceCode")
    public Object sequenceCode;
    @Expose
    @SerializedName("SequenceSerial")
    public Object sequenceSerial;
    @Expose
    @SerializedName("SeriesString")
    public Object seriesString;
    @Expose
    @SerializedName("SubSeriesString")
    public Object subSeriesString;
    @Expose
    @SerializedName("SequenceModel")
    public String sequenceModel;
    @Expose
    @SerializedName("UseCorrectionVATGroup")
    public String useCorrectionVATGroup;
    /**
     * Held separately from discountPercent; nothing derives one from the other, so setting only
     * one before serializing sends the other unchanged.
     */
    @Expose
    @SerializedName("TotalDiscount")
    public Double totalDiscount;
    @Expose
    @SerializedName("DownPaymentAmount")
    public Double downPaymentAmount;
    @Expose
    @SerializedName("DownPaymentPercentage")
    public Double downPaymentPercentage;
    @Expose
    @SerializedName("DownPaymentType")
    public String downPaymentType;
    @Expose
    @SerializedName("GroupSeries")
    public Object groupSeries;
    @Expose
    @SerializedName("GroupNumber")
    public Object groupNumber;
    @Expose
    @SerializedName("GroupHandWritten")
    public String groupHandWritten;
    @Expose
    @SerializedName("ReopenOriginalDocument")
    public Object reopenOriginalDocument;
    @Expose
    @SerializedName("ReopenManuallyClosedOrCanceledDocument")
    public Object reopenManuallyClosedOrCanceledDocument;
    @Expose
    @SerializedName("CreateOnlineQuotation")
    public String createOnlineQuotation;
    @Expose
    @SerializedName("POSEquipmentNumber")
    public Object posEquipmentNumber;
    @Expose
    @SerializedName("POSManufacturerSerialNumber")
    public Object posManufacturerSerialNumber;
    @Expose
    @SerializedName("POSCashierNumber")
    public Object posCashierNumber;
    @Expose
    @SerializedName("ApplyCurrentVATRatesForDownPaymentsToDraw")
    public String applyCurrentVATRatesForDownPaymentsToDraw;
    @Expose
    @SerializedName("ClosingOption")
    public String closingOption;
    @Expose
    @SerializedName("SpecifiedClosingDate")
    public Object specifiedClosingDate;
    @Expose
    @SerializedName("OpenForLandedCosts")
    public String openForLandedCosts;
    @Expose
    @SerializedName("AuthorizationStatus")
    public String authorizationStatus;
    @Expose
    @SerializedName("TotalDiscountFC")
    public Double totalDiscountFC;
    @Expose
    @SerializedName("TotalDiscountSC")
    public Double totalDiscountSC;
    @Expose
    @SerializedName("RelevantToGTS")
    public String relevantToGTS;
    /**
     * Annotation order is swapped from here on, which has no effect; both annotations are read the
     * same way in either order.
     */
    @SerializedName("NumberOfInstallments")
    @Expose
    public Integer numberOfInstallments;
    @SerializedName("ApplyTaxOnFirstInstallment")
    @Expose
    public String applyTaxOnFirstInstallment;

    /**
     * The nested TaxExtension object is bound to ShipmentDetails, so only the keys that class
     * declares are kept and Gson drops the rest on read; a missing or null key leaves this null.
     */
    @SerializedName("TaxExtension")
    @Expose
    public ShipmentDetails taxExtension;
    /**
     * Likewise the nested AddressExtension object is bound to Address and stays null when absent.
     */
    @SerializedName("AddressExtension")
    @Expose
    public Address addressExtension;
    @SerializedName("TotalEqualizationTax")
    @Expose
    public Double totalEqualizationTax;
    @SerializedName("TotalEqualizationTaxFC")
    @Expose
    public Double totalEqualizationTaxFC;
    @SerializedName("TotalEqualizationTaxSC")
    @Expose
    public Double totalEqualizationTaxSC;
    @SerializedName("WTNonSubjectAmount")
    @Expose
    public Double wtNonSubjectAmount;
    @SerializedName("WTNonSubjectAmountSC")
    @Expose
    public Double wtNonSubjectAmountSC;
    @SerializedName("WTNonSubjectAmountFC")
    @Expose
    public Double wtNonSubjectAmountFC;
    @SerializedName("WTExemptedAmount")
    @Expose
    public Double wtExemptedAmount;
    @SerializedName("WTExemptedAmountSC")
    @Expose
    public Double wtExemptedAmountSC;
    @SerializedName("WTExemptedAmountFC")
    @Expose
    public Double wtExemptedAmountFC;
    /**
     * Base and withholding amounts with their paired keys below are each plain nullable Doubles;
     * no arithmetic ties WTAmount to BaseAmount here.
     */
    @SerializedName("BaseAmount")
    @Expose
    public Double baseAmount;
    @SerializedName("BaseAmountSC")
    @Expose
    public Double baseAmountSC;
    @SerializedName("BaseAmountFC")
    @Expose
    public Double baseAmountFC;
    @SerializedName("WTAmount")
    @Expose
    public Double wtAmount;
    @SerializedName("WTAmountSC")
    @Expose
    public Double wtAmountSC;
    @SerializedName("WTAmountFC")
    @Expose
    public Double wtAmountFC;
    @SerializedName("VatDate")
    @Expose
    public Object vatDate;
    @SerializedName("DocumentsOwner")
    @Expose
    public Integer documentsOwner;
    @SerializedName("FolioPrefixString")
    @Expose
    public Object folioPrefixString;
    @SerializedName("FolioNumber")
    @Expose
    public Object folioNumber;
    /**
     * Collections start as null, which is also the JVM default; a missing key keeps them null
     * while an empty JSON array gives an empty list, so callers must check for null before
     * iterating. Gson's default also omits null fields on output, so these keys vanish from
     * written JSON unless serializeNulls is on.
     */
    @SerializedName("Document_ApprovalRequests")
    @Expose
    public List<Object> documentApprovalRequests = null;
    /**
     * The element type DocumentLine is kept in the field's generic signature, so Gson builds a
     * DocumentLine for each array entry rather than a map; list order follows the JSON array.
     */
    @SerializedName("DocumentLines")
    @Expose
    public List<DocumentLine> documentLines = null;
    /**
     * With element type Object, each entry takes the generic shape described for Object fields,
     * typically one map per JSON object, with no typed access.
     */
    @SerializedName("ElectronicProtocols")
    @Expose
    public List<Object> electronicProtocols = null;
    @SerializedName("DocumentAdditionalExpenses")
    @Expose
    public List<Object> documentAdditionalExpenses = null;
    @SerializedName("WithholdingTaxDataWTXCollection")
    @Expose
    public List<Object> withholdingTaxDataWTXCollection = null;
    @SerializedName("WithholdingTaxDataCollection")
    @Expose
    public List<Object> withholdingTaxDataCollection = null;
    /**
     * Like the other List<Object> fields, this one is written back from whatever runtime objects
     * the list holds, so items added as maps serialize as JSON objects.
     */
    @SerializedName("DocumentSpecialLines")
    @Expose
    public List<Object> documentSpecialLines = null;

}
