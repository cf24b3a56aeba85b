/*
 * Relays a click on the camera tile to the owning CirclePostAdapter's listener, ignoring it while
 * no listener is set.
 */
package com.torreto.lexue.teacher.adapter;

import android.view.View;

class CameraClickListener implements View.OnClickListener {
	final CirclePostAdapter owner;

	CameraClickListener(CirclePostAdapter owner) {
		this.owner = owner;
	}

	@Override public void onClick(View v) { if (owner.listener != null) owner.listener.onCameraClick(); }
}
