/*
 * Declares the presenter contract the check-in activity drives: loading a point's check list,
 * resolving a point from a scanned or tag code, and submitting results. PatrolCheckPresentImp
 * supplies the behaviour, and the activity creates it in initPresenter.
 */
package com.sybevik.pm.activity.patrol.patrolCheck;

import com.sybevik.pm.baseImpl.BasePresenterImpl;
import com.sybevik.pm.model.bean.PatrolItemCheckEntity;

import java.util.List;

public abstract class PatrolCheckPresent<T extends PatrolCheckView> extends BasePresenterImpl<PatrolCheckView> {

    public PatrolCheckPresent(PatrolCheckView view) {
        super(view);
    }
    public abstract boolean checkQRCode(String qRcode);
    public abstract void commit(Integer patrolTaskItemId, Integer taskId, Integer type, String note, String imageListString, boolean checked, List<PatrolItemCheckEntity> scPatrolItemCheckResultList);

    public abstract void getPatrolItemCheck(Integer patrolItemId);

    public abstract void patrolClassAndCheck(int patrolItemId, int patrolClassId, String itemCode);

    public abstract void getPatrolItem(String guid,String type);
}
