package app.billing.test;

import com.zalrolix.rapidmobilefsap.ui.HelpDocument.BillingTestActivity;

import e.a.a.a.e_2;
import e.a.a.a.g_2;
import e.a.a.a.h_2;
import e.b.b.b.g.k.z4;

import java.util.List;

public class PurchaseLogListener implements h_2 {

    public final BillingTestActivity activity;

    @Override
    public void a(e_2 billingResult, List<g_2> list) {
        // A null list means nothing to report; otherwise each item gets one line from
        // billingResult.b, its productId and pr.a.
        if (list!=null){
            for (g_2 pr : list){
                z4.f(activity, billingResult.b +"  "+ pr.c.optString("productId") +" stat:"+pr.a);
            }
        }
    }

    public PurchaseLogListener(BillingTestActivity activity) {
        this.activity = activity;
    }
}
