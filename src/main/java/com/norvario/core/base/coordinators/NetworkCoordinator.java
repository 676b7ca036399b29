package com.norvario.core.base.coordinators;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.NetworkOnMainThreadException;
import android.util.Log;

import com.norvario.core.base.Coordinator;
import com.norvario.core.base.CoordinatorActivity;
import com.norvario.core.transactions.Delegate;
import com.norvario.core.transactions.ThrowableDelegate;

import java.util.Random;
import java.util.concurrent.ConcurrentLinkedQueue;

public class NetworkCoordinator extends Coordinator
{
    public static final int MAX_ATTEMPTS = 3;
    private final static String TAG = "NetworkCoordinator";

    private static NetworkCoordinator instance;

    private final ConcurrentLinkedQueue<Thread> threads = new ConcurrentLinkedQueue<>();

    public NetworkCoordinator(CoordinatorActivity activity) {
        super(activity);
        // Each new coordinator replaces the shared instance, so getInstance returns the latest
        // one, or null before any exists.
        instance = this;
    }

    public void runAsync(final Delegate setup, final Delegate async, final Delegate post)
    {
        // Null delegates are skipped; setup, async and post run in that order.
        new AsyncTaskExecutorService<Object, Object, Object>()
        {
            @Override
            protected void onPreExecute()
            {
                if(setup != null)
                    setup.execute();
            }

            @Override
            protected Object doInBackground(Object param)
            {
                if(async != null)
                    async.execute();

                return null;
            }

            @Override
            protected void onPostExecute(Object result)
            {
                if(post != null)
                    post.execute();
            }
        }.execute();
    }

    public boolean checkInternet() {
        ConnectivityManager cm = (ConnectivityManager) mAct.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated as offline.
        return (cm != null && cm.getActiveNetworkInfo() != null);
    }

    public static NetworkCoordinator getInstance() {
        return instance;
    }

    /**
     * Method to only be called from background threads.  This will wrap the provided code in a retry
     * logic
     * @param delegate the code to run
     * @return the number of retries that were needed
     */
    public static int retryWithExponentialBackoff(final ThrowableDelegate delegate)
    {
        //Make sure the user is calling from a background thread
        if(Looper.myLooper() == Looper.getMainLooper()) throw new NetworkOnMainThreadException();

        long time = System.currentTimeMillis();

        int retries = 0;

        // Set the Random seed to produce new runtimes every time.
        Random rand = new Random();
        rand.setSeed(System.currentTimeMillis());

        while(true)
        {
            if(retries != 0)
            {
                Log.w(TAG, "There was an error. Retrying the method..");
                // The elapsed time counts from before the first attempt.
                Log.d(TAG, System.currentTimeMillis() - time + "ms Attempt # " + retries);
            }

            try
            {
                delegate.execute();
                //A correct response was generated, break the loop
                break;
            }
            catch (Exception t)
            {
                Log.e(TAG, "Couldn't get a proper response\n" + t );

                try
                {
                    // The delay doubles per failure and adds up to 100 ms of jitter: after the
                    // first failure it waits 100–200 ms, then 200–300 ms, then 400–500 ms.
                    Thread.sleep((long) (100 * Math.pow(2, retries) + 100 * rand.nextDouble()));
                }
                catch (InterruptedException e)
                {
                    Log.e(TAG, "The networking thread was exited early.");

                    // Restore the interrupt flag.
                    Thread.currentThread().interrupt();
                }

                //There was an issue executing the delegate, increase the retry count and try again
                //if our retry is less than our max.
                retries++;

                // The delegate runs at most MAX_ATTEMPTS times, so the method returns 0 to 2; the
                // third failure is rethrown wrapped in a RuntimeException.
                if(retries >= MAX_ATTEMPTS) {
                    //We hit our max retries, throw an exception
                    throw new RuntimeException(t);
                }
            }
        }

        return retries;
    }

    public void cancelThreads()
    {
        for(Thread t : threads)
        {
            if(t.isAlive())
            {
                t.interrupt();
                // Removing while iterating is allowed by ConcurrentLinkedQueue; threads that have
                // already ended are neither interrupted nor removed.
                threads.remove(t);
            }
        }
    }

    /**
     * Add a thread to the coordinator.  It is not the same object as a runnable.  This is a thread
     * reference that cancelThreads can interrupt.
     *
     * @param t the thread to track
     */
    public void addThread(Thread t) {
        threads.add(t);
    }
}
