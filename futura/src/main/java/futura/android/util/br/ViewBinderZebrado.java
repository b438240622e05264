/*
 * A SimpleCursorAdapter binder that stripes rows by cursor position and then hands each column to
 * an overridable hook. For every bound column it follows getParent() from the view until no parent
 * is left. If that top view is one of the listed layouts, even positions fade its background out
 * and odd positions paint it with the theme's itemSelected color, or white, at low alpha. The
 * result of onSetZebrado goes back to the adapter, and the default false lets the adapter bind the
 * value itself.
 */
package futura.android.util.br;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TableLayout;
import android.widget.TableRow;

import futura.android.br.R;

public class ViewBinderZebrado implements SimpleCursorAdapter.ViewBinder
{
	
	public static int getBackgroundColor(Context context, int defaultColor)
	{
		if (context != null)
		{
			TypedValue typedValue = new TypedValue();
			TypedArray a = context.obtainStyledAttributes(typedValue.data, new int[]{R.attr.itemSelected});
			// A color of 0, meaning the attribute is unset or transparent, falls back to
			// defaultColor.
			int color = a.getColor(0, 0);
			a.recycle();
			if (color != 0)
				return color;
		}
		return defaultColor;
	}
	
	@Override
	public boolean setViewValue(View view, Cursor cursor, int columnIndex)
	{
		View viewGroup = view;
		while(viewGroup.getParent() != null)
			viewGroup = (View) viewGroup.getParent();
		
		if (viewGroup instanceof LinearLayout || viewGroup instanceof FrameLayout ||
				viewGroup instanceof GridLayout ||viewGroup instanceof RelativeLayout ||
				viewGroup instanceof TableLayout || viewGroup instanceof TableRow){
			if (cursor.getPosition() % 2 == 0){
				if (viewGroup.getBackground() != null)
					viewGroup.getBackground().setAlpha(0);
			}else{
				viewGroup.setBackgroundColor(getBackgroundColor(view.getContext(), Color.WHITE));
				// Alpha 20 of 255 leaves the color at about 8 percent opacity.
				viewGroup.getBackground().setAlpha(20);
			}
		}


		return onSetZebrado(view, cursor, columnIndex);
	}
	
	/**
	 * Ponto de extensão chamado após aplicar o zebrado da linha
	 * */
	public boolean onSetZebrado(View view, Cursor cursor, int columnIndex){
		return false;
	}
}
