/*
 * Gson target for a response carrying a status flag, a list of FAQModel entries under the JSON key
 * result, and a Meta object; each field is null when its key is absent.
 */
package com.smart.english.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FAQResponse {

    @SerializedName("status")
    @Expose
    private Boolean status;

    /**
     * The JSON key is result, not faqList.
     */
    @SerializedName("result")
    @Expose
    private List<FAQModel> faqList = null;

    @SerializedName("meta")
    @Expose
    private Meta meta;

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public List<FAQModel> getFaqList() {
        return faqList;
    }

    public void setFaqList(List<FAQModel> faqList) {
        this.faqList = faqList;
    }

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }
}
