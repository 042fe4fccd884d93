/*
 * Screen callbacks for the shift-handover form: the presenter pushes loaded task and check lists
 * through the setters, and the choose and add methods match the click targets in
 * ShiftingOfDutyAddActivity_ViewBinding.
 */
package com.sybevik.pm.activity.shiftingofduty.add;

import boby.com.common.mvpbase.BaseView;

import com.sybevik.pm.model.bean.ShiftCheck;
import com.sybevik.pm.model.bean.UnfinishTask;

import java.util.List;

public interface ShitingOfDutyAddView extends BaseView{
    void choeseNextWorker();//选择下一班人员
    void setUnfinisTaskData(List<UnfinishTask> data);//初始化当前班次未完成任务
    void setShiftCheckData(List<ShiftCheck> d);//初始化交接班检查项
    void addShiftCheckData(ShiftCheck d);//增加交接班检查项
    void addNewShtingCheck();//添加交接班检查项
}
