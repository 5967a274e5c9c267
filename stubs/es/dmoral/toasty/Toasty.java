// Stand-in for Toasty (es.dmoral.toasty), not served by Maven Central: the four typed toasts the code
// calls. Each is a plain android Toast made with Toast.makeText (so its text is the message); the type
// of the latest toast is kept in lastType (WARNING, INFO, SUCCESS or ERROR) instead of Toasty's styling.
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

public class Toasty {
    public static final String WARNING = "warning";
    public static final String INFO = "info";
    public static final String SUCCESS = "success";
    public static final String ERROR = "error";

    /** 最近一次 toast 的类型 */
    public static volatile String lastType;

    public static Toast warning(Context context, CharSequence message, int duration, boolean withIcon) {
        return custom(context, message, WARNING, duration);
    }

    public static Toast info(Context context, CharSequence message, int duration, boolean withIcon) {
        return custom(context, message, INFO, duration);
    }

    public static Toast success(Context context, CharSequence message, int duration, boolean withIcon) {
        return custom(context, message, SUCCESS, duration);
    }

    public static Toast error(Context context, CharSequence message, int duration, boolean withIcon) {
        return custom(context, message, ERROR, duration);
    }

    private static Toast custom(Context context, CharSequence message, String type, int duration) {
        lastType = type;
        return Toast.makeText(context, message, duration);
    }
}
