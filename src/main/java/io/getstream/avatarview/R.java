package io.getstream.avatarview;

public final class R {
  private R() {}

  public static final class attr {
    public static int avatarViewBorderColor = 2130903120;

    public static int avatarViewBorderColorArray = 2130903121;

    public static int avatarViewBorderRadius = 2130903122;

    public static int avatarViewBorderWidth = 2130903123;

    public static int avatarViewErrorPlaceholder = 2130903124;

    public static int avatarViewIndicatorBorderColor = 2130903125;

    public static int avatarViewIndicatorBorderColorArray = 2130903126;

    public static int avatarViewIndicatorBorderSizeCriteria = 2130903127;

    public static int avatarViewIndicatorColor = 2130903128;

    public static int avatarViewIndicatorDrawable = 2130903129;

    public static int avatarViewIndicatorEnabled = 2130903130;

    public static int avatarViewIndicatorPosition = 2130903131;

    public static int avatarViewIndicatorSizeCriteria = 2130903132;

    public static int avatarViewInitials = 2130903133;

    public static int avatarViewInitialsBackgroundColor = 2130903134;

    public static int avatarViewInitialsTextColor = 2130903135;

    public static int avatarViewInitialsTextSize = 2130903136;

    public static int avatarViewInitialsTextSizeRatio = 2130903137;

    public static int avatarViewInitialsTextStyle = 2130903138;

    public static int avatarViewMaxSectionSize = 2130903139;

    public static int avatarViewPlaceholder = 2130903140;

    public static int avatarViewShape = 2130903141;

    public static int avatarViewSupportRtlEnabled = 2130903142;

    private attr() {}
  }

  public static final class id {
    public static int bold = 2131296375;

    public static int bottomLeft = 2131296377;

    public static int bottomRight = 2131296378;

    public static int circle = 2131296427;

    public static int four = 2131296576;

    public static int italic = 2131296641;

    public static int normal = 2131296830;

    public static int one = 2131296841;

    public static int rounded_rect = 2131296949;

    public static int three = 2131297098;

    public static int topLeft = 2131297112;

    public static int topRight = 2131297114;

    public static int two = 2131297133;

    private id() {}
  }

  public static final class styleable {
    public static int AvatarView_avatarViewBorderColor = 0;

    public static int AvatarView_avatarViewBorderColorArray = 1;

    public static int AvatarView_avatarViewBorderRadius = 2;

    public static int AvatarView_avatarViewBorderWidth = 3;

    public static int AvatarView_avatarViewErrorPlaceholder = 4;

    public static int AvatarView_avatarViewIndicatorBorderColor = 5;

    public static int AvatarView_avatarViewIndicatorBorderColorArray = 6;

    public static int AvatarView_avatarViewIndicatorBorderSizeCriteria = 7;

    public static int AvatarView_avatarViewIndicatorColor = 8;

    public static int AvatarView_avatarViewIndicatorDrawable = 9;

    public static int AvatarView_avatarViewIndicatorEnabled = 10;

    public static int AvatarView_avatarViewIndicatorPosition = 11;

    public static int AvatarView_avatarViewIndicatorSizeCriteria = 12;

    public static int AvatarView_avatarViewInitials = 13;

    public static int AvatarView_avatarViewInitialsBackgroundColor = 14;

    public static int AvatarView_avatarViewInitialsTextColor = 15;

    public static int AvatarView_avatarViewInitialsTextSize = 16;

    public static int AvatarView_avatarViewInitialsTextSizeRatio = 17;

    public static int AvatarView_avatarViewInitialsTextStyle = 18;

    public static int AvatarView_avatarViewMaxSectionSize = 19;

    public static int AvatarView_avatarViewPlaceholder = 20;

    public static int AvatarView_avatarViewShape = 21;

    public static int AvatarView_avatarViewSupportRtlEnabled = 22;

    public static int[] AvatarView = new int[] {
        2130903120/* avatarViewBorderColor */,
        2130903121/* avatarViewBorderColorArray */,
        2130903122/* avatarViewBorderRadius */,
        2130903123/* avatarViewBorderWidth */,
        2130903124/* avatarViewErrorPlaceholder */,
        2130903125/* avatarViewIndicatorBorderColor */,
        2130903126/* avatarViewIndicatorBorderColorArray */,
        2130903127/* avatarViewIndicatorBorderSizeCriteria */,
        2130903128/* avatarViewIndicatorColor */,
        2130903129/* avatarViewIndicatorDrawable */,
        2130903130/* avatarViewIndicatorEnabled */,
        2130903131/* avatarViewIndicatorPosition */,
        2130903132/* avatarViewIndicatorSizeCriteria */,
        2130903133/* avatarViewInitials */,
        2130903134/* avatarViewInitialsBackgroundColor */,
        2130903135/* avatarViewInitialsTextColor */,
        2130903136/* avatarViewInitialsTextSize */,
        2130903137/* avatarViewInitialsTextSizeRatio */,
        2130903138/* avatarViewInitialsTextStyle */,
        2130903139/* avatarViewMaxSectionSize */,
        2130903140/* avatarViewPlaceholder */,
        2130903141/* avatarViewShape */,
        2130903142/* avatarViewSupportRtlEnabled */
    };

    private styleable() {}
  }
}
