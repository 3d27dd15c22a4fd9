package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

public final class PlayServicesCheckTask extends AsyncTask {
    public final Context context;
    public final zv2.a_2 callback;

    public PlayServicesCheckTask(Context context, zv2.a_2 callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        Void[] voidArr = (Void[]) objArr;
        // Runs off the main thread; the result is 0 on success, otherwise the error code from the
        // exception.
        try {
            zv2.a(this.context);
            return 0;
        } catch (nl0 e) {
            return Integer.valueOf(e.b());
        } catch (ml0 e2) {
            return Integer.valueOf(e2.errorCode);
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        Integer num = (Integer) obj;
        // 0 means success and no intent is built.
        if (num.intValue() == 0) {
            this.callback.b();
            return;
        }
        // A non-zero code gets an intent from zv2.c().e with "pi", passed to the callback along
        // with the code.
        Intent intent = zv2.c().e(this.context, num, "pi");
        this.callback.a(num, intent);
    }
}
