/*
 * Callback that receives the clicked view together with its list position.
 */
package com.sybevik.pm.adapter;

import android.view.View;

public interface OnItemClickListerner {

	void onClick(View view, int position);
}
