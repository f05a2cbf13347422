// The runner that starts the app on Robolectric, its host, with the backend stand-in, and prints
// what the screen shows. It is no test: the README's start command runs it.
package runner

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.Backend
import com.lb.recordIdentify.R
import com.lb.recordIdentify.activity.LauncherActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppRunner {
    @Test
    fun run() {
        Backend.start()
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        show(launcher)
        launcher.findViewById<View>(R.id.tv_agree)?.performClick()
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(launcher).nextStartedActivity ?: return
        Thread.sleep(500)
        show(Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get())
    }

    private fun show(activity: Activity) {
        shadowOf(Looper.getMainLooper()).idle()
        println("== ${activity.javaClass.simpleName} ==")
        print(activity.window.decorView)
    }

    private fun print(view: View) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotEmpty()) println(view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i))
    }
}
