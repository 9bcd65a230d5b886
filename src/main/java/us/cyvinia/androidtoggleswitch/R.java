package us.cyvinia.androidtoggleswitch;

public final class R {
  private R() {}

  public static final class attr {
    public static int activeBgColor = 2130903079;

    public static int activeTextColor = 2130903081;

    public static int cornerRadius = 2130903433;

    public static int inactiveBgColor = 2130903707;

    public static int inactiveTextColor = 2130903708;

    public static int separatorColor = 2130904154;

    public static int textToggleCenter = 2130904369;

    public static int textToggleLeft = 2130904370;

    public static int textToggleRight = 2130904371;

    public static int toggleWidth = 2130904421;

    private attr() {}
  }

  public static final class color {
    public static int blue = 2131034153;

    public static int gray = 2131034262;

    public static int gray_light = 2131034263;

    public static int gray_very_light = 2131034264;

    private color() {}
  }

  public static final class dimen {
    public static int activity_horizontal_margin = 2131099729;

    public static int activity_vertical_margin = 2131099730;

    public static int space_medium = 2131100477;

    public static int space_small = 2131100478;

    public static int space_very_small = 2131100479;

    private dimen() {}
  }

  public static final class id {
    public static int action_settings = 2131296327;

    public static int separator = 2131296996;

    public static int text_view = 2131297090;

    public static int toggle_switches_container = 2131297108;

    private id() {}
  }

  public static final class layout {
    public static int item_widget_toggle_switch = 2131493013;

    public static int widget_toggle_switch = 2131493098;

    private layout() {}
  }

  public static final class menu {
    public static int menu_main = 2131623937;

    private menu() {}
  }

  public static final class mipmap {
    public static int ic_launcher = 2131689472;

    private mipmap() {}
  }

  public static final class string {
    public static int action_settings = 2131951644;

    public static int app_name = 2131951668;

    public static int hello_world = 2131951807;

    private string() {}
  }

  public static final class style {
    public static int AppTheme = 2132017163;

    private style() {}
  }

  public static final class styleable {
    public static int ToggleSwitchOptions_activeBgColor = 1;

    public static int ToggleSwitchOptions_activeTextColor = 2;

    public static int ToggleSwitchOptions_android_textSize = 0;

    public static int ToggleSwitchOptions_cornerRadius = 3;

    public static int ToggleSwitchOptions_inactiveBgColor = 4;

    public static int ToggleSwitchOptions_inactiveTextColor = 5;

    public static int ToggleSwitchOptions_separatorColor = 6;

    public static int ToggleSwitchOptions_textToggleCenter = 7;

    public static int ToggleSwitchOptions_textToggleLeft = 8;

    public static int ToggleSwitchOptions_textToggleRight = 9;

    public static int ToggleSwitchOptions_toggleWidth = 10;

    public static int[] ToggleSwitchOptions = new int[] {
        16842901/* android:textSize */,
        2130903079/* activeBgColor */,
        2130903081/* activeTextColor */,
        2130903433/* cornerRadius */,
        2130903707/* inactiveBgColor */,
        2130903708/* inactiveTextColor */,
        2130904154/* separatorColor */,
        2130904369/* textToggleCenter */,
        2130904370/* textToggleLeft */,
        2130904371/* textToggleRight */,
        2130904421/* toggleWidth */
    };

    private styleable() {}
  }
}
