/*
 * Screen callbacks driven by the patrol check presenter: it hands over a loaded item with its task
 * ids and guide, and sets commit state through setCommitColor and setCommitVisib.
 */
package com.sybevik.pm.activity.patrol.patrolCheck;

import boby.com.common.mvpbase.BaseView;

import com.sybevik.pm.model.bean.PatrolClassAndCheck;

import java.util.List;

public interface PatrolCheckView extends BaseView{


    void setCommitColor(Boolean c);

    void setDataScanCode(int taskItemId, int taskId,PatrolClassAndCheck patrolClassAndCheck);

    void setData(PatrolClassAndCheck patrolClassAndCheck);

    void getQrcode();

    void setCommitVisib(Boolean c);

    void setCheckItem(List<PatrolClassAndCheck.CheckListBean> checkList);

    void commit();

    void setGuides(String contentId);
}
