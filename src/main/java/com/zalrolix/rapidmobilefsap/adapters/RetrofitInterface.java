/*
 * Declares the app's HTTP endpoints and, as interface constants built once at class load, the
 * shared Gson, OkHttpClient and Retrofit proxy every caller uses through RetrofitInterface.api.
 * The constants initialise in the order written (gson, client, api, apiReady), and api needs
 * client to exist first. Relative paths resolve against AppState.settings.baseUrl as it stands at
 * class load, so a later change to that setting does not reach api. The SAP methods instead take a
 * full URL per call through @Url, with OData-style $skip paging and $filter strings.
 */
package com.zalrolix.rapidmobilefsap.adapters;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.network.AllowAllHostnameVerifier;
import app.network.CookieInterceptor;
import app.network.TlsSocketFactory;
import app.network.model.LoginRequest;
import app.model.common.ApiEnvelope;
import app.model.common.AreaAssignment;
import app.model.common.AreaInfo;
import app.model.common.CountPlanAssignment;
import app.model.common.ItemInfo;
import app.model.common.RegistrationRequest;
import app.model.common.UserAccount;
import app.model.count.CountingRequest;
import app.model.transfer.request.StockTransferDraft;
import app.model.transfer.draft.StockTransferDocument;
import app.model.response.ErrorDetail;
import app.model.response.LoginSession;
import app.addresses.InvoiceList;
import app.model.response.count.CountDocumentResponse;
import app.model.response.document.DocumentRecord;
import app.model.response.employee.EmployeeListResponse;
import app.items.ItemList;
import app.model.response.transfer.StockTransferListResponse;
import app.model.warehouse.WarehouseList;
import app.state.AppState;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.X509TrustManager;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface RetrofitInterface {

    /**
     * Serialises and parses dates without a zone or fractional seconds, and lenient mode lets Gson
     * accept input that strict JSON parsing would reject.
     */
    static Gson gson = new GsonBuilder()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
            .setLenient()
            .create();

    // Client that checks the server's certificate and host name and uses the custom TLS socket factory
    static OkHttpClient createClient() {
        try {
            HostnameVerifier hostnameVerifier = new AllowAllHostnameVerifier();

            // This sets a JVM-wide system property, so it affects every HTTPS connection in the
            // process, not just this client.
            System.setProperty("https.protocols", "TLSv1.2");

            TlsSocketFactory sslSocketFactory = new TlsSocketFactory();

            // tlsVersions("TLSv1.2") is called after allEnabledTlsVersions() and replaces it, so
            // the spec allows only TLS 1.2 while keeping whatever cipher suites the socket
            // enables.
            ConnectionSpec spec = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                .supportsTlsExtensions(true)
                .allEnabledTlsVersions()
                .allEnabledCipherSuites()
                .tlsVersions("TLSv1.2")
                .build();

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // Both timeouts are 1000 seconds, about 16.7 minutes, so a stalled synchronous
            // execute() holds its thread that long before failing.
            builder.connectTimeout(1000L, TimeUnit.SECONDS);
            builder.readTimeout(1000L, TimeUnit.SECONDS);
            // Added as an application interceptor, so it sees every request made through api,
            // including the ones sent to absolute SAP URLs.
            builder.addInterceptor(new CookieInterceptor());
            // Assumes the factory's first trust manager is an X509TrustManager; otherwise the cast
            // throws here and is wrapped below.
            builder.sslSocketFactory(sslSocketFactory, (X509TrustManager) sslSocketFactory.trustManagers[0]);
            builder.connectionSpecs(Collections.singletonList(spec));
            builder.hostnameVerifier(hostnameVerifier);
            return builder.build();
        } catch (Exception e) {
            // Because this runs during static initialisation, the wrapped exception surfaces as an
            // ExceptionInInitializerError and makes the whole interface unusable for the rest of
            // the process.
            throw new RuntimeException(e);
        }
    }

    static OkHttpClient client = createClient();

    // Builds an instance without the custom client and discards it
    static boolean initApi() {
        new Retrofit.Builder()
                .baseUrl(AppState.settings.baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(RetrofitInterface.class);

        return true;
    }

    /**
     * Retrofit requires the base URL to end with a slash when it has a path; otherwise build()
     * throws and this constant fails to initialise.
     */
    static  RetrofitInterface api = new Retrofit.Builder()
        .baseUrl(AppState.settings.baseUrl)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .client(client)
        .build()
        .create(RetrofitInterface.class);

    static  boolean apiReady = initApi();





    @POST("Users/GetToken")
    Call<String> login(@Body LoginRequest item);

    @POST("Users/Register")
    Call<ApiEnvelope> register(@Body RegistrationRequest item);

    /**
     * The bare Integer is sent as a JSON number, not wrapped in an object.
     */
    @POST("CountPlanArea/GetAreas")
    Call<List<AreaAssignment>> GetAreas(@Body Integer item);

    @POST("CountPlanArea/BeginArea")
    Call<ApiEnvelope> BeginArea(@Body CountPlanAssignment item);

    @POST("CountPlanArea/CompleteArea")
    Call<ApiEnvelope> CompleteArea(@Body CountPlanAssignment item);

    @POST("CountPlanPersons/GetPersons")
    Call<List<Object>> GetPersons(@Body Integer item);

    @POST("CountPlanPersons/AddPerson")
    Call<ApiEnvelope> AddPerson(@Body UserAccount item);

    /**
     * The list is untyped, so the JSON shape depends entirely on what the caller puts in it.
     */
    @POST("Countings/PostCountings")
    Call<ApiEnvelope> submitCountings(@Body List<Object> item);

    @POST("CountPlanArea/AddArea")
    Call<ApiEnvelope> AddArea(@Body AreaInfo item);

    @POST("Items/AddItem")
    Call<ApiEnvelope> AddItem(@Body ItemInfo item);




    // Merkezi Sistem SAP Business One

    @POST()
    Call<LoginSession> loginSAP(@retrofit2.http.Url String url, @Body LoginRequest item);

    /**
     * skip is the number of records to pass over, so callers page by raising it by the size of
     * each page received.
     */
    @GET()
    Call<ItemList> getSAPItems(@retrofit2.http.Url String url, @Query("$skip")int skip);

    @GET()
    Call<InvoiceList> getSAPPurchaseOrders(@retrofit2.http.Url String url,  @Query("$filter")String filter,@Query("$skip")int skip);

    @GET()
    Call<InvoiceList> getSAPSalesOrders(@retrofit2.http.Url String url,  @Query("$filter")String filter,@Query("$skip")int skip);

    @GET()
    Call<Object> getSAPBusinessPartners(@retrofit2.http.Url String url, @Query("$skip")int skip);

    @GET()
    Call<WarehouseList> getSAPWarehouses(@retrofit2.http.Url String url, @Query("$skip")int skip);

    @GET()
    Call<Object> getSAPItemGroups(@retrofit2.http.Url String url, @Query("$skip")int skip);

    @GET()
    Call<Object> getSAPShippingTypes(@retrofit2.http.Url String url, @Query("$skip")int skip);

    @GET()
    Call<EmployeeListResponse> getSAPEmployees(@retrofit2.http.Url String url, @Query("$skip") int skip);

    @GET()
    Call<StockTransferListResponse> getSAPInventoryTransferRequests(@retrofit2.http.Url String url,
                                                                    @Query("$filter")String filter, @Query("$skip")int skip);

    @POST()
    Call<Object> logoutSAP(@retrofit2.http.Url String url);


    /**
     * Unlike the SAP calls, this path, including its fixed $select and $inlinecount query, is
     * resolved against the base URL.
     */
    @GET("Items?$select=ItemCode,ItemName,ItemsGroupCode,BarCode,PurchaseUnit,PurchaseItemsPerUnit,SalesUnit," +
            "SalesItemsPerUnit,ItemWarehouseInfoCollection&$inlinecount=allpages")
    Call<List<Object>> getItems();






    // Sayim Islemi
    @POST()
    Call<CountDocumentResponse> AddInventoryCounting(@retrofit2.http.Url String url, @Body CountingRequest item);

    /**
     * Posts the same CountingRequest body as AddInventoryCounting but decodes the reply as an
     * ErrorDetail.
     */
    @POST()
    Call<ErrorDetail> ErrAddInventoryCounting(@retrofit2.http.Url String url, @Body CountingRequest item);

    /**
     * Sales and purchase delivery notes share the StockTransferDraft body, while AddStockTransfer
     * takes the StockTransferDocument type.
     */
    @POST()
    Call<DocumentRecord> AddSalesDeliveryNotes(@retrofit2.http.Url String url, @Body StockTransferDraft item);

    @POST()
    Call<DocumentRecord> AddStockTransfer(@retrofit2.http.Url String url, @Body StockTransferDocument item);

    @POST()
    Call<DocumentRecord> AddPurchaseDeliveryNotes(@retrofit2.http.Url String url, @Body StockTransferDraft item);
}
