/*
 * Keeps a grid cell's number label and background layout, so GridAdapter can reuse them from a
 * recycled view's tag instead of looking them up again.
 */
package net.daltario.mobile.android.spacetelescope.Quiz;

import android.widget.RelativeLayout;
import android.widget.TextView;

public class GridHolder {
    TextView number;
    RelativeLayout layout;
    
	public GridHolder(TextView number, RelativeLayout layout) {
		this.layout=layout;
		this.number=number;
	}

	public TextView getNumber() {
		return number;
	}

	public void setNumber(TextView number) {
		this.number = number;
	}

	public RelativeLayout getLayout() {
		return layout;
	}

	public void setLayout(RelativeLayout layout) {
		this.layout = layout;
	}
}
