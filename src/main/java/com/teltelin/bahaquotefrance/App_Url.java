/*
 * Holds the addresses of the server pages the app calls, each made by joining a page name to one
 * of three base URLs, and hands them out through one shared object. The bases are fixed once, when
 * the class is initialized, and the app.server system property can swap their host. Each address
 * is an instance field copied from those bases when the single instance is built. Callers get that
 * instance from getInstance and read or overwrite single addresses with the paired getters and
 * setters, and setInstance can replace the shared object. A setter changes only the instance it is
 * called on, so other code sees the change only if it holds that same instance.
 */
package com.teltelin.bahaquotefrance;

class App_Url {

    /**
     * Base for the invoice-template save page only. Its path starts with the segment
     * france.quoteapp.example, and host keeps that segment when it swaps the scheme and host.
     */
    private static final String templeteurl = host("https://staging.devstudio.example/france.quoteapp.example/french/");
    /**
     * Base for most pages. Static initializers run once, so app.server must be set before the
     * class is first used; a later change to the property has no effect on these three bases.
     */
    private static final String url = host("https://www.quoteapp.example/french/Ipad/");
    /**
     * Base without the french segment, used for the offline sync and mail pages.
     */
    private static final String syncurl = host("https://www.quoteapp.example/Ipad/");

    /**
     * When the system property app.server is set (e.g. http://127.0.0.1:8080), it takes the place
     * of the scheme and host of a base URL; unset, the URL stays as given.
     */
    private static String host(String base) {
        String server = System.getProperty("app.server");
        return server == null ? base : server + base.substring(base.indexOf('/', 8));
    }

    /**
     * Shared object handed out by getInstance. It is null until the first call, or again after
     * setInstance(null).
     */
    private static App_Url instance = null;

    private App_Url() {
    }

    /**
     * Builds the single instance lazily. The method is synchronized, so two threads calling at
     * once cannot each create an object and end up with different instances.
     */
    public static synchronized App_Url getInstance() {
        if (instance == null) {
            instance = new App_Url();
        }
        return instance;
    }


      /**
       * Each address below is an instance field set from the static bases when the object is
       * constructed, so a new instance starts with the default addresses and not with values set
       * on an earlier one.
       */
      String customerupload = syncurl + "SyncOffline.aspx";
      String dateformat = url + "Common.aspx";

      String Campaign = url + "Campaign.aspx";
      String login = url + "Login.aspx";
      String Signup = url + "SignUp.aspx";
      String paymentGateway = url + "SetPaymentGateway.aspx";
      /**
       * Signup, forgotpassword and changepassword all resolve to SignUp.aspx, while settinglist,
       * changetax and changecurrency share SalesTax.aspx. Each is still a separate field.
       */
      String forgotpassword = url + "SignUp.aspx";
      String settinglist = url + "SalesTax.aspx";
      String changetax = url + "SalesTax.aspx";
      String changepassword = url + "SignUp.aspx";
      String changecurrency = url + "SalesTax.aspx";
      String changeprofile = url + "CompanyProfile.aspx";
      String stagelist = url + "QuoteStage.aspx";
      String savestage = url + "QuoteStage.aspx";
      String deletestage = url + "QuoteStage.aspx";
      String termlist = url + "Terms.aspx";
      String saveterm = url + "Terms.aspx";
      String deleteterm = url + "Terms.aspx";
      String applogo = url + "AddLogo.aspx";
      String entrycount = url + "OfflineCount.aspx";

      /**
       * EstimateList and Estimatesearch share QuoteList.aspx.
       */
      String EstimateList = url + "QuoteList.aspx";
      String Estimatesearch = url + "QuoteList.aspx";
      /**
       * Six estimate fields share SalesQuote.aspx. They are separate strings, so a setter on one
       * leaves the others pointing at the original page.
       */
      String Estimatedetail = url + "SalesQuote.aspx";
      String Estimatesave = url + "SalesQuote.aspx";
      String Estimatedropdown = url + "SalesQuote.aspx";
      /**
       * Built on the sync base and ending in '?', so anything appended to it forms the query
       * string.
       */
      String Estimatemail = syncurl + "MailOffline.aspx?";
      String Estimatedelete = url + "SalesQuote.aspx";
      String Estimateconvert = url + "SalesQuote.aspx";
      String Estimateupdate = url + "SalesQuote.aspx";

      String Invoicelist = url + "SalesOrderList.aspx";
      String Invoicesearch = url + "SalesOrderList.aspx";
      /**
       * Invoicedetail resolves to the same sync mail page as Estimatemail, not to SalesOrder.aspx
       * like most of the invoice entries.
       */
      String Invoicedetail = syncurl + "MailOffline.aspx?";
      String Invoicesave = url + "SalesOrder.aspx";
      String Invoicedropdown = url + "SalesOrder.aspx";
      String Invoicemail = url + "SalesOrder.aspx";
      String Invoiceupdate = url + "SalesOrder.aspx";
      String Invoicedelete = url + "SalesOrder.aspx";

      /**
       * Customerlist, Customersearch and Customerdelete share CustomerList.aspx, and saving goes
       * to CreateCustomer.aspx.
       */
      String Customerlist = url + "CustomerList.aspx";
      String Customersearch = url + "CustomerList.aspx";
      String Customersave = url + "CreateCustomer.aspx";
      String Customerdelete = url + "CustomerList.aspx";

      /**
       * Listing and searching share ProductList.aspx, and saving goes to NewProduct.aspx.
       */
      String Productlist = url + "ProductList.aspx";
      String Productsearch = url + "ProductList.aspx";
      String Productsave = url + "NewProduct.aspx";

      String Paymentlist = url + "PaymentReceived.aspx";
      String Paymentsearch = url + "PaymentReceived.aspx";
      String Paymentsave = url + "PaymentReceived.aspx";

      /**
       * All four expense addresses are the same page, Expense.aspx.
       */
      String Expenselist = url + "Expense.aspx";
      String Expensedetail = url + "Expense.aspx";
      String Expensecustomerlist = url + "Expense.aspx";
      String Expensesave = url + "Expense.aspx";

      String Recurringlist = url + "RecurringInvoice.aspx";
      /**
       * The only address on the templeteurl base. The template field names the same page on the
       * main base, so the two differ in host and path.
       */
      String savetemplate = templeteurl + "InvoiceTemplate.aspx";
      String template = url + "InvoiceTemplate.aspx";
      String Userlist = url + "Users.aspx";


    /**
     * The getters and setters from here on pass a field straight through with no checks, so a null
     * or malformed address is stored and returned as given.
     */
    public String getDateformat() {
        return dateformat;
    }

    public void setDateformat(String dateformat) {
        this.dateformat = dateformat;
    }

    public String getCustomerupload() {
        return customerupload;
    }

    public void setCustomerupload(String customerupload) {
        this.customerupload = customerupload;
    }

    public String getApplogo() {
        return applogo;
    }

    public void setApplogo(String applogo) {
        this.applogo = applogo;
    }

    /**
     * Reads the savetemplate field even though the method name differs, and setSaveInvoiceTemplate
     * writes that same field.
     */
    public String getSaveInvoiceTemplate() {
        return savetemplate;
    }

    public void setSaveInvoiceTemplate(String savetemplate) {
        this.savetemplate = savetemplate;
    }

    public String getUserlist() {
        return Userlist;
    }

    public void setUserlist(String userlist) {
        this.Userlist = userlist;
    }

    public String getTemplate() {
        return template;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public String getRecurringlist() {
        return Recurringlist;
    }

    public void setRecurringlist(String recurringlist) {
        Recurringlist = recurringlist;
    }

    public String getPaymentGateway() {
        return paymentGateway;
    }

    public void setPaymentGateway(String paymentGateway) {
        this.paymentGateway = paymentGateway;
    }

    /**
     * entrycount is reached through setEntryCount and getEntryCount, whose names differ in case
     * from the field.
     */
    public void setEntryCount(String entrycount) {
        this.entrycount = entrycount;
    }

    public String getEntryCount() {
        return entrycount;
    }

    public String getCampaign() {
        return Campaign;
    }

    public void setCampaign(String campaign) {
        Campaign = campaign;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getSignup() {
        return Signup;
    }

    public void setSignup(String signup) {
        Signup = signup;
    }

    public String getForgotpassword() {
        return forgotpassword;
    }

    public void setForgotpassword(String forgotpassword) {
        this.forgotpassword = forgotpassword;
    }

    public String getSettinglist() {
        return settinglist;
    }

    public void setSettinglist(String settinglist) {
        this.settinglist = settinglist;
    }

    public String getChangetax() {
        return changetax;
    }

    public void setChangetax(String changetax) {
        this.changetax = changetax;
    }

    public String getChangepassword() {
        return changepassword;
    }

    public void setChangepassword(String changepassword) {
        this.changepassword = changepassword;
    }

    public String getChangecurrency() {
        return changecurrency;
    }

    public void setChangecurrency(String changecurrency) {
        this.changecurrency = changecurrency;
    }

    public String getChangeprofile() {
        return changeprofile;
    }

    public void setChangeprofile(String changeprofile) {
        this.changeprofile = changeprofile;
    }

    public String getStagelist() {
        return stagelist;
    }

    public void setStagelist(String stagelist) {
        this.stagelist = stagelist;
    }

    public String getSavestage() {
        return savestage;
    }

    public void setSavestage(String savestage) {
        this.savestage = savestage;
    }

    public String getDeletestage() {
        return deletestage;
    }

    public void setDeletestage(String deletestage) {
        this.deletestage = deletestage;
    }

    public String getTermlist() {
        return termlist;
    }

    public void setTermlist(String termlist) {
        this.termlist = termlist;
    }

    public String getSaveterm() {
        return saveterm;
    }

    public void setSaveterm(String saveterm) {
        this.saveterm = saveterm;
    }

    public String getDeleteterm() {
        return deleteterm;
    }

    public void setDeleteterm(String deleteterm) {
        this.deleteterm = deleteterm;
    }

    public String getEstimatesearch() {
        return Estimatesearch;
    }

    public void setEstimatesearch(String estimatesearch) {
        Estimatesearch = estimatesearch;
    }

    public String getEstimatedetail() {
        return Estimatedetail;
    }

    public void setEstimatedetail(String estimatedetail) {
        Estimatedetail = estimatedetail;
    }

    public String getEstimatesave() {
        return Estimatesave;
    }

    public void setEstimatesave(String estimatesave) {
        Estimatesave = estimatesave;
    }

    public String getEstimatedropdown() {
        return Estimatedropdown;
    }

    public void setEstimatedropdown(String estimatedropdown) {
        Estimatedropdown = estimatedropdown;
    }

    public String getEstimatemail() {
        return Estimatemail;
    }

    public void setEstimatemail(String estimatemail) {
        Estimatemail = estimatemail;
    }

    public String getEstimatedelete() {
        return Estimatedelete;
    }

    public void setEstimatedelete(String estimatedelete) {
        Estimatedelete = estimatedelete;
    }

    public String getEstimateconvert() {
        return Estimateconvert;
    }

    public void setEstimateconvert(String estimateconvert) {
        Estimateconvert = estimateconvert;
    }

    public String getEstimateupdate() {
        return Estimateupdate;
    }

    public void setEstimateupdate(String estimateupdate) {
        Estimateupdate = estimateupdate;
    }

    public String getInvoicelist() {
        return Invoicelist;
    }

    public void setInvoicelist(String invoicelist) {
        Invoicelist = invoicelist;
    }

    public String getInvoicesearch() {
        return Invoicesearch;
    }

    public void setInvoicesearch(String invoicesearch) {
        Invoicesearch = invoicesearch;
    }

    /**
     * Returns the sync mail page with its trailing '?', not a SalesOrder page.
     */
    public String getInvoicedetail() {
        return Invoicedetail;
    }

    public void setInvoicedetail(String invoicedetail) {
        Invoicedetail = invoicedetail;
    }

    public String getInvoicesave() {
        return Invoicesave;
    }

    public void setInvoicesave(String invoicesave) {
        Invoicesave = invoicesave;
    }

    public String getInvoicedropdown() {
        return Invoicedropdown;
    }

    public void setInvoicedropdown(String invoicedropdown) {
        Invoicedropdown = invoicedropdown;
    }

    public String getInvoicemail() {
        return Invoicemail;
    }

    public void setInvoicemail(String invoicemail) {
        Invoicemail = invoicemail;
    }

    public String getInvoiceupdate() {
        return Invoiceupdate;
    }

    public void setInvoiceupdate(String invoiceupdate) {
        Invoiceupdate = invoiceupdate;
    }

    public String getInvoicedelete() {
        return Invoicedelete;
    }

    public void setInvoicedelete(String invoicedelete) {
        Invoicedelete = invoicedelete;
    }

    public String getCustomerlist() {
        return Customerlist;
    }

    public void setCustomerlist(String customerlist) {
        Customerlist = customerlist;
    }

    public String getCustomersearch() {
        return Customersearch;
    }

    public void setCustomersearch(String customersearch) {
        Customersearch = customersearch;
    }

    public String getCustomersave() {
        return Customersave;
    }

    public void setCustomersave(String customersave) {
        Customersave = customersave;
    }

    public String getCustomerdelete() {
        return Customerdelete;
    }

    public void setCustomerdelete(String customerdelete) {
        Customerdelete = customerdelete;
    }

    public String getProductlist() {
        return Productlist;
    }

    public void setProductlist(String productlist) {
        Productlist = productlist;
    }

    public String getProductsearch() {
        return Productsearch;
    }

    public void setProductsearch(String productsearch) {
        Productsearch = productsearch;
    }

    public String getProductsave() {
        return Productsave;
    }

    public void setProductsave(String productsave) {
        Productsave = productsave;
    }

    public String getPaymentlist() {
        return Paymentlist;
    }

    public void setPaymentlist(String paymentlist) {
        Paymentlist = paymentlist;
    }

    public String getPaymentsearch() {
        return Paymentsearch;
    }

    public void setPaymentsearch(String paymentsearch) {
        Paymentsearch = paymentsearch;
    }

    public String getPaymentsave() {
        return Paymentsave;
    }

    public void setPaymentsave(String paymentsave) {
        Paymentsave = paymentsave;
    }

    public String getExpenselist() {
        return Expenselist;
    }

    public void setExpenselist(String expenselist) {
        Expenselist = expenselist;
    }

    public String getExpensedetail() {
        return Expensedetail;
    }

    public void setExpensedetail(String expensedetail) {
        Expensedetail = expensedetail;
    }

    public String getExpensecustomerlist() {
        return Expensecustomerlist;
    }

    public void setExpensecustomerlist(String expensecustomerlist) {
        Expensecustomerlist = expensecustomerlist;
    }

    public String getExpensesave() {
        return Expensesave;
    }

    public void setExpensesave(String expensesave) {
        Expensesave = expensesave;
    }

    /**
     * Replaces the shared object without synchronization. Passing null makes the next getInstance
     * build a fresh instance with the default addresses, which drops any values set through
     * setters on the old one.
     */
    public static void setInstance(App_Url instance) {
        App_Url.instance = instance;
    }

    /**
     * Returns the estimate list page, QuoteList.aspx, which Estimatesearch also points to unless a
     * setter has changed one of them.
     */
    public String getEstimateList() {
        return EstimateList;
    }

    public void setEstimateList(String estimateList) {
        EstimateList = estimateList;
    }
}
