package com.example.hmwidget;

public final class R {
	public static final class attr {
		public static final int ci_background = 2130771970;
		public static final int ci_gravity = 2130771972;
		public static final int ci_margin = 2130771969;
		public static final int ci_mode = 2130771973;
		public static final int ci_radius = 2130771968;
		public static final int ci_selected_background = 2130771971;
	}
	public static final class color {
		public static final int action_bar_color = 2131296260;
		public static final int app_blue = 2131296263;
		public static final int app_dark_blue = 2131296264;
		public static final int app_green = 2131296265;
		public static final int app_green_alpha = 2131296266;
		public static final int background_actionbar = 2131296269;
		public static final int background_badge = 2131296270;
		public static final int background_dialog = 2131296271;
		public static final int background_normal = 2131296272;
		public static final int background_time = 2131296273;
		public static final int black = 2131296275;
		public static final int black_btn_color_disable = 2131296276;
		public static final int black_btn_color_normal = 2131296277;
		public static final int black_btn_color_pressed = 2131296278;
		public static final int black_btn_stroke_color_disable = 2131296279;
		public static final int black_btn_stroke_color_normal = 2131296280;
		public static final int black_btn_stroke_color_pressed = 2131296281;
		public static final int brown = 2131296287;
		public static final int enabled_gary = 2131296325;
		public static final int gary = 2131296327;
		public static final int gary_white = 2131296328;
		public static final int green_btn = 2131296343;
		public static final int green_btn_color_disable = 2131296344;
		public static final int green_btn_color_normal = 2131296345;
		public static final int green_btn_color_pressed = 2131296346;
		public static final int grey_btn_color_disable = 2131296349;
		public static final int grey_btn_color_normal = 2131296350;
		public static final int grey_btn_color_pressed = 2131296351;
		public static final int grey_btn_stroke_color_disable = 2131296352;
		public static final int grey_btn_stroke_color_normal = 2131296353;
		public static final int grey_btn_stroke_color_pressed = 2131296354;
		public static final int group_list_liner = 2131296355;
		public static final int hint_color_white_bg = 2131296356;
		public static final int item_press = 2131296359;
		public static final int line = 2131296409;
		public static final int listview_divider = 2131296410;
		public static final int main_title_backgroud = 2131296417;
		public static final int normal_text_color = 2131296423;
		public static final int normal_text_color_disable = 2131296424;
		public static final int red = 2131296434;
		public static final int red_btn_color_disable = 2131296435;
		public static final int red_btn_color_normal = 2131296436;
		public static final int red_btn_color_pressed = 2131296437;
		public static final int text_actionbar_tab_selected = 2131296451;
		public static final int text_actionbar_tab_unselected = 2131296452;
		public static final int text_black = 2131296453;
		public static final int text_gray = 2131296454;
		public static final int text_normal = 2131296455;
		public static final int text_sub = 2131296456;
		public static final int text_title = 2131296457;
		public static final int white = 2131296497;
		public static final int white_color_disable = 2131296498;
	}
	public static final class dimen {
		public static final int activity_horizontal_margin = 2131165322;
		public static final int activity_vertical_margin = 2131165323;
	}
	public static final class drawable {
		public static final int ic_launcher = 2130837669;
	}
	public static final class id {
		public static final int center = 2131361795;
		public static final int inside = 2131361798;
		public static final int left = 2131361796;
		public static final int outside = 2131361799;
		public static final int right = 2131361797;
		public static final int solo = 2131361800;
	}
	public static final class string {
		public static final int action_settings = 2131099680;
		public static final int app_name = 2131099683;
		public static final int hello_world = 2131099735;
	}
	public static final class style {
		public static final int AppBaseTheme = 2131230720;
		public static final int AppTheme = 2131230723;
	}
	public static final class styleable {
		public static final int[] CircleIndicator = {
			2130771968, 2130771969, 2130771970, 2130771971,
			2130771972, 2130771973
		};
		public static final int CircleIndicator_ci_background = 2;
		public static final int CircleIndicator_ci_gravity = 4;
		public static final int CircleIndicator_ci_margin = 1;
		public static final int CircleIndicator_ci_radius = 0;
		public static final int CircleIndicator_ci_selected_background = 3;
		public static final int CircleIndicator_ci_mode = 5;
	}
}
