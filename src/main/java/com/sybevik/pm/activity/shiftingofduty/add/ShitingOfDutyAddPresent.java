/*
 * Declares the presenter contract for the shift-handover form: getData loads the lists the form
 * shows and commitData submits the handover. Both are package-private, so only presenters in this
 * package can implement and call them.
 */
package com.sybevik.pm.activity.shiftingofduty.add;

import com.sybevik.pm.baseImpl.BasePresenterImpl;
import com.sybevik.pm.model.bean.ShiftCheck;
import com.sybevik.pm.model.bean.UnfinishTask;

import java.util.List;

public abstract class ShitingOfDutyAddPresent<T extends ShitingOfDutyAddView> extends BasePresenterImpl<ShitingOfDutyAddView> {

    public ShitingOfDutyAddPresent(ShitingOfDutyAddView view) {
        super(view);
    }

    abstract void getData();

    abstract void commitData(Integer nextUserId,String nextUserName, String note,String pics, List<UnfinishTask> unfinishTaskList,List<ShiftCheck> shiftCheckList);

}
