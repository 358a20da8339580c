package app.ui.handler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainThreadHandler {
  @Volatile private var choreographer: Choreographer? = null

  init {
    // A failure while building the main-thread task is swallowed and yields null.
    runCatching {
      MainThreadTask(createMainHandler(Looper.getMainLooper()), null, false)
    }.getOrNull()
  }

  fun createMainHandler(looper: Looper): Handler {
    // From API 28, Handler.createAsync is called by reflection so messages are not held back by
    // sync barriers, such as those used during frame drawing.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler
    }

    // Older versions try the hidden async constructor. If it is missing, the handler falls back to
    // a plain synchronous one.
    return try {
      Handler::class.java
        .getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType)
        .newInstance(looper, null, true)
    } catch (_: NoSuchMethodException) {
      Handler(looper)
    }
  }
}
