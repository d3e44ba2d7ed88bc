package androidx.transition

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.content.res.XmlResourceParser
import android.graphics.LinearGradient
import android.graphics.RadialGradient
import android.graphics.Shader
import android.graphics.Shader.TileMode
import android.graphics.SweepGradient
import android.text.TextUtils
import android.util.Xml
import androidx.core.R
import app.build.Builder
import factory.ExecutorFactory
import okhttp3.Protocol
import androidx.core.content.res.ColorStateListInflaterCompat
import androidx.core.content.res.TypedArrayUtils
import app.transition.WorkerTaskLibraryKinds as WorkerTask
import java.io.File
import java.io.IOException
import org.xmlpull.v1.XmlPullParserException

/**
 * Holder shared by several unrelated uses. kind records which constructor ran, and the meaning of
 * b, c and d depends on it: 1 = shader, color list, color; 2 = code, data, list; 3 = protocol,
 * code, message; 4 = cache settings; 5 = builder with executor.
 */
class MultiHolder {
    // Tells which constructor built this instance
    @JvmField val kind: Int
    /**
     * Its meaning depends on kind: color, code or cache size in bytes.
     */
    @JvmField var b: Int = 0
    @JvmField var d: Any? = null
    @JvmField var c: Any? = null

    constructor() {
        // Kind 0 leaves b at 0 and c and d null.
        this.kind = 0
    }

    constructor(shader: Shader?, colorList: ColorStateList?, color: Int) {
        this.kind = 1
        // A shader takes precedence over the color list. See c().
        this.c = shader
        this.d = colorList
        this.b = color
    }

    constructor(code: Int, data: String?, config: ArrayList<*>?) {
        this.kind = 2
        this.b = code
        this.d = data
        this.c = config
    }

    constructor(protocol: Protocol?, code: Int, message: String?) {
        this.kind = 3
        this.c = protocol
        this.b = code
        this.d = message
    }

    constructor(context: Context) {
        this.kind = 4
        // c keeps the Context so a() can rebuild the default path later.
        this.c = context
        // Default cache directory under the app cache dir.
        this.d = File(context.cacheDir, "video_cache").absolutePath
        // Cache size limit in bytes: 314572800 = 300 * 1024 * 1024, i.e. 300 MiB.
        this.b = 314572800
    }

    constructor(builder: Builder?) {
        this.kind = 5
        // The worker gets this before d and c are set, so it must not read them while being
        // created.
        val value = ExecutorFactory.create(
            150, WorkerTask(this)
        )
        this.d = value
        this.c = builder
    }

    fun a(): VideoCacheConfig {
        // Restores the default cache path if d was cleared to null or empty after construction, so
        // the built object always gets a path.
        if (TextUtils.isEmpty(this.d as String?)) {
            // Needs c to be a Context, which only the kind 4 constructor sets.
            this.d = File((this.c as Context).cacheDir, "video_cache").absolutePath
        }
        return VideoCacheConfig(this)
    }

    /**
     * True only for a plain color list that changes with state. A shader result is never stateful,
     * even if a list is present.
     */
    fun c(): Boolean {
        if ((this.c as Shader?) == null) {
            val colorList = this.d as ColorStateList?
            if (colorList != null && colorList.isStateful) {
                return true
            }
        }
        return false
    }

    /**
     * Only kind 3 formats as a status line. Any protocol other than HTTP/1.0, including null,
     * prints as HTTP/1.1, for example "HTTP/1.1 200 OK".
     */
    override fun toString(): String {
        when (this.kind) {
            3 -> {
                val sb = StringBuilder()
                // Compared by identity. Protocol is an enum, so each constant has one instance.
                if ((this.c as Protocol?) === Protocol.HTTP_1_0) {
                    sb.append("HTTP/1.0")
                } else {
                    sb.append("HTTP/1.1")
                }
                // A null message prints as "null", for example "HTTP/1.1 404 null".
                sb.append(' ').append(this.b).append(' ').append(this.d as String?)
                return sb.toString()
            }
            else -> return super.toString()
        }

    }

    companion object {
        @JvmStatic
        @Throws(XmlPullParserException::class, IOException::class)
        fun b(
            contextResId: Int,
            resMgr: Resources.Theme?,
            themes: Resources
        ): MultiHolder {
            // Parses a color resource whose root is either <selector> (a ColorStateList) or
            // <gradient> (a shader). Any other root tag throws.
            val xmlPullParser: XmlResourceParser = themes.getXml(contextResId)
            // attrs is a live view of the parser, so its values follow whichever tag the parser is
            // on.
            val attrs = Xml.asAttributeSet(xmlPullParser)
            var type: Int
            do {
                // 2 is START_TAG and 1 is END_DOCUMENT. Comments, text and the document start are
                // skipped.
                type = xmlPullParser.next()
            } while ((type != 2) && (type != 1))
            if (type == 2) {
                val gradientColor: Shader?
                val colorStateList: ColorStateList
                val defaultColor: Int
                val tagName = xmlPullParser.name
                // The root tag decides the result: gradient builds a shader, selector builds a
                // color list.
                if (tagName != "gradient") {
                    if (tagName != "selector") {
                        val message =
                            xmlPullParser.positionDescription + ": unsupported complex color tag " + tagName
                        throw XmlPullParserException(message)
                    }

                    // The inflater continues from the root tag and consumes the selector's
                    // children.
                    colorStateList = ColorStateListInflaterCompat.createFromXmlInner(
                        themes,
                        xmlPullParser,
                        attrs,
                        resMgr
                    )
                    // A selector result keeps its default color so it can also be used as a plain
                    // color.
                    defaultColor =
                        colorStateList.defaultColor
                    gradientColor = null
                } else {
                    val gradientTagName = xmlPullParser.name
                    if (gradientTagName != "gradient") {
                        val message =
                            xmlPullParser.positionDescription + ": invalid gradient color tag " + gradientTagName
                        throw XmlPullParserException(message)
                    }
                    // Every attribute is read only when present in the XML. Missing ones stay 0 or
                    // 0.0f instead of taking theme or style defaults.
                    val typedArray = TypedArrayUtils.obtainAttributes(
                        themes, resMgr,
                        attrs, R.styleable.GradientColor
                    )
                    var x0 = 0.0f
                    if (TypedArrayUtils.hasAttribute(xmlPullParser, "startX")) {
                        x0 = typedArray.getFloat(8, 0.0f)
                    }
                    var y0 = 0.0f
                    if (TypedArrayUtils.hasAttribute(xmlPullParser, "startY")) {
                        y0 = typedArray.getFloat(9, 0.0f)
                    }
                    var x1 = 0.0f
                    if (TypedArrayUtils.hasAttribute(xmlPullParser, "endX")) {
                        x1 = typedArray.getFloat(10, 0.0f)
                    }
                    var y1 = 0.0f
                    if (TypedArrayUtils.hasAttribute(xmlPullParser, "endY")) {
                        y1 = typedArray.getFloat(11, 0.0f)
                    }
                    var centerX = 0.0f
                    if (TypedArrayUtils.hasAttribute(xmlPullParser, "centerX")) {
                        centerX = typedArray.getFloat(3, 0.0f)
                    }
                    var centerY = 0.0f
                    if (TypedArrayUtils.hasAttribute(xmlPullParser, "centerY")) {
                        centerY = typedArray.getFloat(4, 0.0f)
                    }
                    var gradientType = 0
                    if (TypedArrayUtils.hasAttribute(xmlPullParser, "type")) {
                        gradientType = typedArray.getInt(2, 0)
                    }
                    var startColor = 0
                    val hasStartColor = TypedArrayUtils.hasAttribute(xmlPullParser, "startColor")
                    if (hasStartColor) {
                        startColor = typedArray.getColor(0, 0)
                    }
                    // Presence alone decides the two- or three-stop fallback below, even if the
                    // color is 0.
                    var hasCenterColor = false
                    if (TypedArrayUtils.hasAttribute(xmlPullParser, "centerColor")) {
                        hasCenterColor = true
                    }
                    var centerColor = 0
                    if (TypedArrayUtils.hasAttribute(xmlPullParser, "centerColor")) {
                        centerColor = typedArray.getColor(7, 0)
                    }
                    var endColor: Int
                    endColor = if (TypedArrayUtils.hasAttribute(xmlPullParser, "endColor")) {
                        typedArray.getColor(1, 0)
                    } else {
                        0
                    }
                    var tileMode = 0
                    if (TypedArrayUtils.hasAttribute(xmlPullParser, "tileMode")) {
                        tileMode = typedArray.getInt(6, 0)
                    }
                    var gradientRadius = 0.0f
                    if (TypedArrayUtils.hasAttribute(xmlPullParser, "gradientRadius")) {
                        gradientRadius = typedArray.getFloat(5, 0.0f)
                    }
                    // The array is recycled before the child loop, which obtains its own arrays
                    // per item.
                    typedArray.recycle()
                    // Initial capacity only. The lists grow past 20 items.
                    val stops = ArrayList<Int>(20)
                    val offset = ArrayList<Float>(20)
                    // Only direct <item> children count. The loop stops at END_DOCUMENT (1) or at
                    // an END_TAG (3) shallower than child depth, which is the gradient's own
                    // closing tag.
                    val currentLeafDepth = xmlPullParser.depth + 1
                    while (true) {
                        val next2 = xmlPullParser.next()
                        // END_DOCUMENT ends the loop even without a closing gradient tag.
                        if (next2 == 1) break
                        val leafDepth = xmlPullParser.depth
                        if (leafDepth < currentLeafDepth && next2 == 3) break
                        // Deeper start tags and non-item tags are skipped silently.
                        if (next2 == 2 && leafDepth <= currentLeafDepth && xmlPullParser.name == "item"
                        ) {
                            val themes1 = resMgr
                            val attrsGradientColorItem = TypedArrayUtils.obtainAttributes(
                                themes, themes1,
                                attrs, R.styleable.GradientColorItem
                            )
                            // Index 0 is the color and index 1 the offset.
                            val hasOffsetColor = attrsGradientColorItem.hasValue(0)
                            val hasOffset = attrsGradientColorItem.hasValue(1)
                            // Each <item> must give both color and offset. A partial item fails
                            // the whole resource instead of being skipped.
                            if (!hasOffsetColor || !hasOffset) {
                                val message =
                                    xmlPullParser.positionDescription + ": <item> tag requires a 'color' attribute and a 'offset' attribute!"
                                throw XmlPullParserException(message)
                            }
                            val itemColor = attrsGradientColorItem.getColor(0, 0)
                            val itemOffset = attrsGradientColorItem.getFloat(1, 0.0f)
                            // Recycled per item before the next tag is read.
                            attrsGradientColorItem.recycle()
                            stops.add(itemColor)
                            offset.add(itemOffset)
                        }
                    }
                    val stopsSize = stops.size
                    // Any <item> stops replace startColor, centerColor and endColor entirely. The
                    // attribute colors are only a fallback when no items exist.
                    var colors: GradientColorStops? =
                        if (stopsSize > 0) {
                            // Items keep document order. Offsets are taken as written.
                            GradientColorStops(
                                stops, offset
                            )
                        } else {
                            null
                        }
                    if (colors == null) {
                        // Without centerColor the gradient has two stops, start and end. With it,
                        // three.
                        colors = if (hasCenterColor) {
                            GradientColorStops(
                                startColor, centerColor, endColor
                            )
                        } else {
                            // With no items and no centerColor, start sits at 0 and end at 1. A
                            // missing color attribute gives 0, which is transparent black.
                            GradientColorStops(startColor, endColor)
                        }
                    }
                    // Type 0 or any unknown value falls through to linear. Type 1 is radial, type
                    // 2 is sweep.
                    when (gradientType) {
                        1 -> {
                            val checkGradientValue =
                                gradientRadius > 0.0f
                            // A radial gradient needs a positive radius. Zero, meaning an absent
                            // attribute, or a negative radius throws.
                            if (!checkGradientValue) {
                                throw XmlPullParserException(
                                    "<gradient> tag requires 'gradientRadius' " +
                                            "attribute with radial type"
                                )
                            }
                            var tileMode1 = TileMode.CLAMP
                            // tileMode 1 = REPEAT, 2 = MIRROR. Any other value keeps CLAMP.
                            when (tileMode) {
                                1 -> {
                                    tileMode1 = TileMode.REPEAT
                                }
                                2 -> {
                                    tileMode1 = TileMode.MIRROR
                                }
                            }
                            // Radial uses the center point and radius. Start and end points are
                            // ignored.
                            return MultiHolder(
                                RadialGradient(
                                    centerX, centerY, gradientRadius, colors.colors as IntArray, colors.offsets as FloatArray?,
                                    tileMode1
                                ), null, 0
                            )
                        }
                        // Sweep uses only the center point. Radius and the start and end points
                        // are ignored.
                        2 -> {
                            // Sweep gradients take no tile mode, so tileMode is ignored here.
                            return MultiHolder(
                                SweepGradient(
                                    centerX, centerY, colors.colors as IntArray, (colors.offsets as FloatArray?)
                                ), null, 0
                            )
                        }
                    }
                    // Linear uses the same tile mapping as radial: 1 is REPEAT, 2 is MIRROR,
                    // anything else is CLAMP.
                    var tileMode1 = TileMode.CLAMP
                    when (tileMode) {
                        1 -> {
                            tileMode1 = TileMode.REPEAT
                        }
                        2 -> {
                            tileMode1 = TileMode.MIRROR
                        }
                    }

                    // Linear uses the start and end points. Center and radius are ignored.
                    return MultiHolder(
                        LinearGradient(
                            x0,
                            y0,
                            x1,
                            y1,
                            (colors.colors as IntArray),
                            colors.offsets as FloatArray?, tileMode1
                        ), null, 0
                    )
                }
                // Shader results carry a null list and color 0. Selector results carry a null
                // shader.
                return MultiHolder(gradientColor, colorStateList, defaultColor)
            } else {
                // Reached when the document ends before any start tag, for example an empty file.
                throw XmlPullParserException("No start tag found")
            }
        }
    }
}
