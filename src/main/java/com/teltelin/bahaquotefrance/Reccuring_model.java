/*
 * Holds one recurring order as six strings: number, company, total, start date, end date and
 * frequency. Reccurring_listview_adapter reads these to fill a list row. Nothing is parsed or
 * checked here, so the adapter's numeric parse of the total and its empty-string test on the end
 * date depend on what the caller stored.
 */
package com.teltelin.bahaquotefrance;

public class Reccuring_model {

    private String Orderno, Ordercompany, Ordertotal, Orderstartdate,Orderenddate,Orderfreq;
    /**
     * Parameters are assigned in the same order as the fields, so callers must pass number,
     * company, total, start, end and then frequency.
     */
    public Reccuring_model(String orderno, String ordercompany, String ordertotal, String orderstartdate, String orderenddate,String orderfreq) {
        Orderno = orderno;
        Ordercompany = ordercompany;
        Ordertotal = ordertotal;
        Orderstartdate = orderstartdate;
        Orderenddate = orderenddate;
        Orderfreq = orderfreq;
    }

    public String getOrderno() {
        return Orderno;
    }

    public void setOrderno(String orderno) {
        Orderno = orderno;
    }

    public String getOrdertotal() {
        return Ordertotal;
    }

    public void setOrdertotal(String ordertotal) {
        Ordertotal = ordertotal;
    }

    public String getOrderstartdate() {
        return Orderstartdate;
    }

    public void setOrderstartdate(String orderstartdate) {
        Orderstartdate = orderstartdate;
    }

    public String getOrderenddate() {
        return Orderenddate;
    }

    public void setOrderenddate(String orderenddate) {
        Orderenddate = orderenddate;
    }

    public String getOrderfreq() {
        return Orderfreq;
    }

    public void setOrderfreq(String orderfreq) {
        Orderfreq = orderfreq;
    }

    public String getOrdercompany() {
        return Ordercompany;
    }

    public void setOrdercompany(String ordercompany) {
        Ordercompany = ordercompany;
    }

    @Override
    public String toString() {
        // Joins the six values with newlines in field order; a null field prints as "null".
        return Orderno + "\n" + Ordercompany + "\n" + Ordertotal + "\n" + Orderstartdate + "\n" + Orderenddate + "\n" + Orderfreq;
    }
}
