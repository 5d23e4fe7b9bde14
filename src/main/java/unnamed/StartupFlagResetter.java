/*
 * Runnable that sets the application's startup flag to false through MyApplication.setStartupFlag
 * when it runs.
 */
package unnamed;

import cn.ralrotra.client3571048.MyApplication;

public final class StartupFlagResetter implements Runnable
{
    private MyApplication application;

    public StartupFlagResetter(MyApplication application)
    {
        this.application = application;
    }

    public final void run()
    {
        MyApplication.setStartupFlag(this.application, false);
    }
}
