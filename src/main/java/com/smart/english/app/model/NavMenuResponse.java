/*
 * Gson target for a response holding a status flag and a list of NaviMenu entries read from the
 * JSON key result; toString prints both.
 */
package com.smart.english.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NavMenuResponse {

    @SerializedName("status")
    @Expose
    private Boolean status;

    /**
     * Stays null if the response has no result key, so code iterating getNavMenuList must check
     * for null first.
     */
    @SerializedName("result")
    @Expose
    private List<NaviMenu> navMenuList = null;

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public List<NaviMenu> getNavMenuList() {
        return navMenuList;
    }

    public void setNavMenuList(List<NaviMenu> navMenuList) {
        this.navMenuList = navMenuList;
    }

    @Override
    public String toString() {
        return "NavMenuResponse{" +
                "status=" + status +
                ", navMenuList=" + navMenuList +
                '}';
    }
}
