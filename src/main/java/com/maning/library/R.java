package com.maning.library;

public final class R
{
	public static final class attr
	{
		/**
		 * 底部线的颜色
		 */
		public static final int mClearEditText_bottomLineColor = 2130968851;
		/**
		 * 底部线的宽度
		 */
		public static final int mClearEditText_bottomLineWidth = 2130968852;
		/**
		 * 禁用ClearUp--右侧的Drawable
		 */
		public static final int mClearEditText_disableClear = 2130968853;
		/**
		 * 左侧的Drawable
		 */
		public static final int mClearEditText_leftDrawableSize = 2130968854;
		/**
		 * 右侧的Drawable
		 */
		public static final int mClearEditText_rightDrawableSize = 2130968855;
		/**
		 * 是否显示底部线
		 */
		public static final int mClearEditText_showBottomLine = 2130968856;
	}
	public static final class drawable
	{
		public static final int mn_mclearedittext_clear_icon = 2131230926;
	}
	public static final class string
	{
		public static final int app_name = 2131755037;
	}
	public static final class styleable
	{
		/**
		 * Attributes that can be used with a MClearEditText.
		 * <p>Includes the following declarations:</p>
		 * <ul>
		 * <li>{@link com.maning.library.R.attr#mClearEditText_bottomLineColor com.maning.library:mClearEditText_bottomLineColor}</li>
		 * <li>{@link com.maning.library.R.attr#mClearEditText_bottomLineWidth com.maning.library:mClearEditText_bottomLineWidth}</li>
		 * <li>{@link com.maning.library.R.attr#mClearEditText_disableClear com.maning.library:mClearEditText_disableClear}</li>
		 * <li>{@link com.maning.library.R.attr#mClearEditText_leftDrawableSize com.maning.library:mClearEditText_leftDrawableSize}</li>
		 * <li>{@link com.maning.library.R.attr#mClearEditText_rightDrawableSize com.maning.library:mClearEditText_rightDrawableSize}</li>
		 * <li>{@link com.maning.library.R.attr#mClearEditText_showBottomLine com.maning.library:mClearEditText_showBottomLine}</li>
		 * </ul>
		 */
		public static final int[] MClearEditText = {
			0x7f040113, 0x7f040114, 0x7f040115, 0x7f040116,
			0x7f040117, 0x7f040118
		};
		/**
		 * <p>This symbol is the offset where the {@link com.maning.library.R.attr#mClearEditText_bottomLineColor}
		 * attribute's value can be found in the {@link #MClearEditText} array.
		 *
		 * @attr name com.maning.library:mClearEditText_bottomLineColor
		 */
		public static final int MClearEditText_mClearEditText_bottomLineColor = 0;
		/**
		 * <p>This symbol is the offset where the {@link com.maning.library.R.attr#mClearEditText_bottomLineWidth}
		 * attribute's value can be found in the {@link #MClearEditText} array.
		 *
		 * @attr name com.maning.library:mClearEditText_bottomLineWidth
		 */
		public static final int MClearEditText_mClearEditText_bottomLineWidth = 1;
		/**
		 * <p>This symbol is the offset where the {@link com.maning.library.R.attr#mClearEditText_disableClear}
		 * attribute's value can be found in the {@link #MClearEditText} array.
		 *
		 * @attr name com.maning.library:mClearEditText_disableClear
		 */
		public static final int MClearEditText_mClearEditText_disableClear = 2;
		/**
		 * <p>This symbol is the offset where the {@link com.maning.library.R.attr#mClearEditText_leftDrawableSize}
		 * attribute's value can be found in the {@link #MClearEditText} array.
		 *
		 * @attr name com.maning.library:mClearEditText_leftDrawableSize
		 */
		public static final int MClearEditText_mClearEditText_leftDrawableSize = 3;
		/**
		 * <p>This symbol is the offset where the {@link com.maning.library.R.attr#mClearEditText_rightDrawableSize}
		 * attribute's value can be found in the {@link #MClearEditText} array.
		 *
		 * @attr name com.maning.library:mClearEditText_rightDrawableSize
		 */
		public static final int MClearEditText_mClearEditText_rightDrawableSize = 4;
		/**
		 * <p>This symbol is the offset where the {@link com.maning.library.R.attr#mClearEditText_showBottomLine}
		 * attribute's value can be found in the {@link #MClearEditText} array.
		 *
		 * @attr name com.maning.library:mClearEditText_showBottomLine
		 */
		public static final int MClearEditText_mClearEditText_showBottomLine = 5;
	}
}
