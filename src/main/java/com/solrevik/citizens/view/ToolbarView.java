/*
 * A custom title bar: it inflates its layout into this RelativeLayout, keeps references to the
 * back area, title, right text, right icon and message marker, and offers setters for their text,
 * images and visibility. Clicks on the title, the back area and the right text or right area all
 * go to the single onClick. That method dispatches by view id to whichever of three optional
 * listeners is set. initView runs during construction, so every setter can be used as soon as the
 * view exists.
 */
package com.solrevik.citizens.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrevik.citizens.R;

/**
 * 自定义标题栏View</br>
 * 
 */
public class ToolbarView extends RelativeLayout implements View.OnClickListener {

	private TextView mLeftText;
	private TextView mMiddleText;
	private TextView mRightText;
	private ImageView ivBack;
	private TextView tvMsg;
	
	/**
	 * Gap in raw pixels between the title text and its right drawable; it is not scaled for screen
	 * density.
	 */
	private static final int PADDING_SIZE_PX = 24;
	private ImageView ivRightIcon;
	
	private LinearLayout mBackView;
	
	private LinearLayout mRightView;
	private OnLeftClickListener mListener;
	private OnRightClickListener listener;
	private OnMiddleClickListener middleListener;
	
	/**
	 * 创建一个新的实例 ToolbarView.
	 * @param context
	 */
	public ToolbarView(Context context) {
		this(context, null);
	}

	/**
	 * 创建一个新的实例 ToolbarView.
	 * @param context
	 * @param attrs
	 */
	public ToolbarView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * 创建一个新的实例 ToolbarView.
	 * 
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	public ToolbarView(Context context, AttributeSet attrs, int defStyle) {
		// Both shorter constructors end here, so inflation happens exactly once whichever
		// constructor is used.
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		// Passing this as the root attaches the layout's children directly under this view. Each
		// id looked up below must exist in that layout, or the following calls throw a
		// NullPointerException.
		View view = LayoutInflater.from(context).inflate(
				R.layout.layout_toolbar_view, this);
		mMiddleText = (TextView) view.findViewById(R.id.tv_title);
		mMiddleText.setOnClickListener(this);
		
		
		mRightText = (TextView) view.findViewById(R.id.tv_more);
		mRightText.setOnClickListener(this);
		
		// The tv_back text gets no listener of its own; back clicks are caught on the ll_back
		// container instead.
		mLeftText = (TextView) view.findViewById(R.id.tv_back);
		mBackView = (LinearLayout) view.findViewById(R.id.ll_back);
		mBackView.setOnClickListener(this);

		ivRightIcon = (ImageView) view.findViewById(R.id.iv_right);
		mRightView = (LinearLayout) view.findViewById(R.id.ll_more);
		mRightView.setOnClickListener(this);
		
		ivBack = (ImageView) view.findViewById(R.id.iv_back);
		tvMsg = (TextView) view.findViewById(R.id.tv_msg);
	}

	public void setHiddenLeftView(){
		mBackView.setVisibility(View.GONE);
	}
	
	public void setLeftIcon(int ico){
		ivBack.setImageResource(ico);
	}
	
	public void showMsg(boolean show){
		if(show){
			tvMsg.setVisibility(View.VISIBLE);
		}else{
			tvMsg.setVisibility(View.GONE);
		}
	}
	
	public void setTitleText(int resId) {
		// Unlike the String overload, this one always replaces the title.
		mMiddleText.setText(getResources().getString(resId));
	}

	public void setTitleText(String text) {
		// Null or empty text keeps the previous title, so this overload cannot clear it.
		if (!TextUtils.isEmpty(text)) {
			mMiddleText.setText(text);
		}
	}
	
	/**
	 * 显示右侧图标
	 */
	public void setCompoundDrawables(Drawable right) {
		if (right != null) {
			// setCompoundDrawables uses the drawable's existing bounds, so the caller must set
			// them or nothing is drawn. A null drawable leaves the title as it is.
			mMiddleText.setCompoundDrawables(null, null, right, null);
			mMiddleText.setCompoundDrawablePadding(PADDING_SIZE_PX);
		}
	}
	
	/**
	 * 隐藏右侧图标
	 */
	public void clearCompoundDrawables() {
		mMiddleText.setCompoundDrawables(null, null, null, null);
	}

	public void hideTitle() {
		mMiddleText.setVisibility(View.GONE);
	}

	public void setRightText(int resId) {
		mRightText.setText(getResources().getString(resId));
	}

	public void setRightText(String text) {
		if(!TextUtils.isEmpty(text)) {
			mRightText.setText(text);
			// Showing the text here reverses hiddenRightText or setShowRightIcon; the resource-id
			// overload does not change visibility.
			mRightText.setVisibility(View.VISIBLE);
		}
	}
	
	public void hiddenRightText(){
		mRightText.setVisibility(View.GONE);
	}

	public void setRightTextColor(int id){
		// The argument is applied as a colour value, not as a resource id.
		mRightText.setTextColor(id);
	}
	
	public void setShowTextView(){
		mLeftText.setVisibility(View.VISIBLE);
	}
	
	public void setShowRightIcon(int resId){
		// Hides the right text so that only the icon appears; the visibility of ll_more itself is
		// left unchanged.
		mRightText.setVisibility(View.GONE);
		ivRightIcon.setVisibility(View.VISIBLE);
		ivRightIcon.setImageResource(resId);
	}
	
	public void setHiddenRightView(){
		mRightView.setVisibility(View.GONE);
	}
	
	public void setShowRightView(){
		mRightView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		// tv_more and ll_more share the right listener. Ids with no matching case are ignored.
		switch (v.getId()) {
		case R.id.tv_more:
		case R.id.ll_more:
			if (listener != null) {
				listener.onRightClick();
			}
			break;
		case R.id.ll_back:
			if (mListener != null) {
				mListener.onLeftClick();
			}
			break;
		case R.id.tv_title:
			if (middleListener != null) {
				middleListener.onMiddleClick();
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Each setter replaces any earlier listener, and passing null turns off that callback.
	 */
	public void setOnRightClickListener(OnRightClickListener listener) {
		this.listener = listener;
	}
	
	public void setOnLeftClickListener(OnLeftClickListener l) {
		mListener = l;
	}
	
	public void setOnMiddleClickListener(OnMiddleClickListener l){
		middleListener = l;
	}

	public static interface OnLeftClickListener {
		public void onLeftClick();
	}
	
	public static interface OnRightClickListener {
		public void onRightClick();
	}
	
	public static interface OnMiddleClickListener{
		public void onMiddleClick();
	}

}
