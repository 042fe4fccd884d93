/*
 * A DBFlow model holding projectId, title, bigPic and sourceUrl. Banner_Table stores it with
 * projectId, title and bigPic together as the key, so sourceUrl is the only field that can change
 * without changing which row the object maps to.
 */
package com.sybevik.pm.model.bean;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class Banner extends BaseModel {

    private int projectId;


    private String title;

    private String bigPic;

    private String  sourceUrl;


    public String  getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBigPic() {
        return bigPic;
    }

    public void setBigPic(String bigPic) {
        this.bigPic = bigPic;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }
}
