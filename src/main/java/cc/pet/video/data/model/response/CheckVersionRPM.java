/*
 * Holds a set of String fields with a plain getter and setter for each. Nothing is validated or
 * defaulted, so every getter returns null until its field has been set. Several fields come in
 * pairs with and without an ios prefix, such as forceupdate and iosforceupdate or updatedesc and
 * iosupdatedesc, and each member of a pair is stored and read independently.
 */
package cc.pet.video.data.model.response;

public class CheckVersionRPM {

    /**
     * area :
     * filter :
     * apkurl :
     * trade :
     * iosupdatedesc :
     * v :
     * iosv :
     * iosforceupdate :
     * updatedesc :
     * jobtype :
     * forceupdate :
     */

    private String area;
    private String filter;
    private String apkurl;
    private String trade;
    private String iosupdatedesc;
    private String v;
    private String iosv;
    /**
     * Kept as text, so reading it as a yes/no needs an explicit string comparison by the caller; a
     * null or unexpected value is passed through here unchanged.
     */
    private String iosforceupdate;
    private String updatedesc;
    private String jobtype;
    private String forceupdate;

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public String getApkurl() {
        return apkurl;
    }

    public void setApkurl(String apkurl) {
        this.apkurl = apkurl;
    }

    public String getTrade() {
        return trade;
    }

    public void setTrade(String trade) {
        this.trade = trade;
    }

    public String getIosupdatedesc() {
        return iosupdatedesc;
    }

    public void setIosupdatedesc(String iosupdatedesc) {
        this.iosupdatedesc = iosupdatedesc;
    }

    public String getV() {
        return v;
    }

    public void setV(String v) {
        this.v = v;
    }

    public String getIosv() {
        return iosv;
    }

    public void setIosv(String iosv) {
        this.iosv = iosv;
    }

    public String getIosforceupdate() {
        return iosforceupdate;
    }

    public void setIosforceupdate(String iosforceupdate) {
        this.iosforceupdate = iosforceupdate;
    }

    public String getUpdatedesc() {
        return updatedesc;
    }

    public void setUpdatedesc(String updatedesc) {
        this.updatedesc = updatedesc;
    }

    public String getJobtype() {
        return jobtype;
    }

    public void setJobtype(String jobtype) {
        this.jobtype = jobtype;
    }

    public String getForceupdate() {
        return forceupdate;
    }

    public void setForceupdate(String forceupdate) {
        // Like every setter in this class, it stores the argument as given, including null or
        // empty text, with no trimming or checking.
        this.forceupdate = forceupdate;
    }
}
