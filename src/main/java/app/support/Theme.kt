package app.support

/**
 * One saved theme: a row of the mythemes table of ThemesDatabase.
 */
data class Theme(
    @JvmField var themeId: Int = 0,
    @JvmField var bgColor: Int = 0,
    @JvmField var themeBg: Int = 0,
    @JvmField var textColor: Int = 0,
    @JvmField var keyBg: Int = 0,
    @JvmField var themePos: Int = 0,
    @JvmField var darkBgTransparancy: Int = 0,
    @JvmField var bgUri: String = ""
)
