/*
 * Describes one job type with text fields, plus a list of child JobTypeRPM entries, so types can
 * nest into a tree of any depth.
 */
package cc.pet.video.data.model.response;

import java.util.ArrayList;
import java.util.List;

public class JobTypeRPM {


    private String enjobname;
    private String isbest;
    private String sparentid;
    private String signnum;
    private String cnjobname;
    private String orderid;

    /**
     * Neither field has a setter, so isSelect() and getSelectNum() return false and 0 unless the
     * fields are set reflectively.
     */
    private boolean isSelect;
    private int selectNum;
    private List<JobTypeRPM> list;

    public String getSignnum() {
        return signnum == null ? "" : signnum;
    }

    public String getSparentid() {
        return sparentid == null ? "" : sparentid;
    }

    public String getIsbest() {
        return isbest == null ? "" : isbest;
    }

    public String getCnjobname() {
        return cnjobname == null ? "" : cnjobname;
    }

    public String getOrderid() {
        return orderid == null ? "" : orderid;
    }


    public String getEnjobname() {
        return enjobname == null ? "" : enjobname;
    }


    public boolean isSelect() {
        return isSelect;
    }

    public int getSelectNum() {
        return selectNum;
    }

    /**
     * Returns a new empty list when list is null, so leaf entries can be iterated without a null
     * check, but anything added to that list is lost.
     */
    public List<JobTypeRPM> getList() {
        return list == null ? new ArrayList<>() : list;
    }
}
