/*
 * Tells a listener that selection mode was switched on or off.
 */
package com.sybevik.pm.activity.managerChange;

public interface CallBack {
	void callBack(boolean isSelect);

}
