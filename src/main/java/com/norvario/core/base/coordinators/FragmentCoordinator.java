package com.norvario.core.base.coordinators;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bugsnag.android.Bugsnag;
import com.norvario.core.R;
import com.norvario.core.base.BaseFragment;
import com.norvario.core.base.Coordinator;
import com.norvario.core.base.CoordinatorActivity;
import com.norvario.core.base.OCVFragment;
import com.norvario.core.models.FeatureObject;
import com.norvario.core.transactions.Delegate;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.Stack;
import java.util.concurrent.ConcurrentLinkedDeque;

/**
 * This class is responsible for opening and closing fragments
 *
 */
public class FragmentCoordinator extends Coordinator {

    /**
     * Every queued listener needs an entry in listenerMap, because popping looks up its fragment
     * without a null check.
     */
    private final Queue<Delegate> listeners = new ConcurrentLinkedDeque<>();
    public volatile ActionRunner actionRunner = null;

    public Delegate onFragmentPopped = null;

    private final FragmentManager fragmentManager;
    private FragmentManager childFragmentManager;

    /**
     * Lookup table used to find fragments by their hash
     */
    private final Map<String, Fragment> fragments = new HashMap<>();

    /*
     * Fragments in the order they were opened, used for going back to a fragment
     *
     */
    private final Stack<Fragment> fragStack = new Stack<>();

    /**
     * Keeps track of fragments and their attached listeners
     */
    private final HashMap<Delegate, BaseFragment> listenerMap = new HashMap<>();

    /**
     * This holds the most recently constructed coordinator, and is null until one is built.
     */
    private static FragmentCoordinator instance;

    /**
     * Constructor
     *
     * @param a Container activity
     */
    public FragmentCoordinator(CoordinatorActivity a) {
        super(a);
        instance = this;
        fragmentManager = a.getSupportFragmentManager();
    }

    /**
     * Gets the instance of this class
     * @return this class
     */
    public static FragmentCoordinator getInstance() {
        return instance;
    }

    /**
     * Opens the given fragment while killing all background threads. If a fragment with the same
     * hash is already open, the stack is popped back to it instead.
     * @param fragment The Fragment to open or bring to the top of the stack
     */
    public void newFragment(Fragment fragment) {
        mAct.hideCacheMessage();
        mAct.stopLoading();
        // Once the activity or manager is going away, nothing is committed and only a breadcrumb
        // is left.
        if(!mAct.isDestroyed() && !mAct.isFinishing() && !fragmentManager.isDestroyed()) {
            mAct.networkCoordinator.cancelThreads();
            String title = "";
            // A hash that is already open is popped back to rather than opened twice. The passed
            // instance is then never committed, so the earlier fragment with that hash stays on
            // top.
            if (fragment instanceof BaseFragment && fragments.containsKey(((BaseFragment) fragment).hash)) {
                bringToFront((BaseFragment) fragment);
            } else {
                if (fragment instanceof BaseFragment) {
                    fragments.put(((BaseFragment) fragment).hash, fragment);
                }
                // The first fragment goes in without transition animations.
                if (fragmentManager.getFragments().isEmpty()) {

                    fragmentManager.beginTransaction()
                            .replace(R.id.fragment_layout, fragment)
                            .addToBackStack(fragment instanceof BaseFragment ? ((BaseFragment) fragment).hash : title)
                            .commitAllowingStateLoss();
                } else {
                    fragmentManager.beginTransaction()
                            .setCustomAnimations(R.anim.enter_right, R.anim.fade_out, R.anim.fade_in, R.anim.leave_right)
                            .replace(R.id.fragment_layout, fragment)
                            .addToBackStack(fragment instanceof BaseFragment ? ((BaseFragment) fragment).hash : title)
                            .commitAllowingStateLoss();
                }

                // fragStack gets one push per committed transaction, so it mirrors the manager's
                // back stack.
                fragStack.push(fragment);
                fragment.setUserVisibleHint(true);
            }
            if(fragStack.size() > 1) {
                mAct.showBackButton();
            } else {
                mAct.hideBackButton();
            }
        } else {
            try {
                // The cast or the missing arguments can throw, and the catch logs an unknown title
                // instead.
                Bugsnag.leaveBreadcrumb("Fragment manager was destroyed attempting to open " + fragment.getClass() + " fragment with title " + ((OCVFragment)fragment).getArguments().get("title"));
            }catch(Exception e) {
                Bugsnag.leaveBreadcrumb("Fragment manager was destroyed attempting to open " + fragment.getClass() + " with unknown title");
            }
        }
    }

    private void bringToFront(BaseFragment fragment) {
        // n is fixed before popping starts, so this makes at most n pops. It stops early when the
        // manager's back stack is empty or the top hash matches, ignoring case.
        for(int i = 0, n = fragStack.size(); i < n && fragmentManager.getBackStackEntryCount() != 0; i++) {
            if (fragStack.peek() instanceof BaseFragment) {
                BaseFragment top = (BaseFragment) fragStack.peek();
                if (top.hash != null && top.hash.equalsIgnoreCase(fragment.hash)) {
                    return;
                }
            }
            popBackStack();
        }
    }

    /**
     * Clears fragment back stack until potential home page that cannot be destructed
     */
    public void clearBackStack() {
        mAct.networkCoordinator.cancelThreads();
        int count = fragmentManager.getBackStackEntryCount();
        // This pops every entry except the bottom one. The manager runs these pops asynchronously,
        // while fragStack and the lookup table are trimmed immediately.
        while(count-- > 1) {
            fragmentManager.popBackStack();
        }
        while(fragStack.size() > 1) {
            Fragment p = fragStack.pop();
            if (p instanceof BaseFragment) {
                fragments.remove(((BaseFragment) p).hash);
            }
        }
        if(fragStack.size() <= 1) {
            mAct.hideBackButton();
        }
    }

    /**
     * Pops the current fragment off the stack but checks if the fragment on the top of the stack is
     * the given fragment first to make sure that the proper fragment is being popped.
     * @param fragment Fragment expected on top of the stack, or null to pop whatever is on top
     */
    public void popBackStack(final BaseFragment fragment) {
        // Off the main thread, the same steps are posted to the UI thread instead of running
        // inline.
        if(Looper.myLooper() == Looper.getMainLooper()) {
            mAct.stopLoading();

            // With one fragment or fewer left, nothing is popped. The user is sent to the home
            // screen while the activity stays alive.
            if (fragStack.size() > 1) {
                Fragment top = fragStack.peek();
                // This pops only when the top is a BaseFragment and either no fragment was given
                // or the hashes match. Otherwise nothing is popped, though onFragmentPopped below
                // still runs.
                if (top instanceof BaseFragment && (fragment == null || ((BaseFragment) top).hash.equals(fragment.hash))) {
                    Fragment p = fragStack.pop();
                    if (p instanceof BaseFragment && fragments.containsKey(((BaseFragment) p).hash)) {
                        fragments.remove(((BaseFragment) p).hash);
                        // INCLUSIVE also removes any entries above the named one.
                        fragmentManager.popBackStack(((BaseFragment) p).hash, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        ((BaseFragment) p).onFragmentPopped();
                    } else {
                        // A fragment missing from the lookup table falls back to a single unnamed
                        // pop.
                        fragmentManager.popBackStack();
                    }
                    // Listeners for the popped hash run once and leave the queue, but their
                    // listenerMap entries remain. All other listeners are re-queued in their
                    // original order.
                    Queue<Delegate> temp = new ConcurrentLinkedDeque<>();
                    while (!listeners.isEmpty()) {
                        Delegate d = listeners.poll();
                        if (d != null && p != null && listenerMap.get(d).hash.equals(((BaseFragment)p).hash)) {
                            d.execute();
                        } else if (d != null) {
                            temp.offer(d);
                        }
                    }
                    listeners.addAll(temp);
                    mAct.networkCoordinator.cancelThreads();
                    mAct.hideCacheMessage();
                }
            } else {
                Intent startMain = new Intent(Intent.ACTION_MAIN);
                startMain.addCategory(Intent.CATEGORY_HOME);
                startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mAct.startActivity(startMain);
            }

            // This is one-shot: it is cleared after running, and it runs whether or not anything
            // was popped.
            if(onFragmentPopped != null) {
                onFragmentPopped.execute();
                onFragmentPopped = null;
            }
        } else {
            mAct.runOnUiThread(() -> {
                mAct.stopLoading();

                if (fragStack.size() > 1) {
                    Fragment top = fragStack.peek();
                    if (top instanceof BaseFragment && (fragment == null || ((BaseFragment) top).hash.equals(fragment.hash))) {
                        Fragment p = fragStack.pop();
                        if (p instanceof BaseFragment && fragments.containsKey(((BaseFragment) p).hash)) {
                            fragments.remove(((BaseFragment) p).hash);
                            fragmentManager.popBackStack(((BaseFragment) p).hash, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                            ((BaseFragment) p).onFragmentPopped();
                        } else {
                            fragmentManager.popBackStack();
                        }
                        Queue<Delegate> temp = new ConcurrentLinkedDeque<>();
                        while (!listeners.isEmpty()) {
                            Delegate d = listeners.poll();
                            if (d != null && listenerMap.get(d).hash.equals(((BaseFragment)p).hash)) {
                                d.execute();
                            } else if (d != null) {
                                temp.offer(d);
                            }
                        }
                        listeners.addAll(temp);
                        mAct.networkCoordinator.cancelThreads();
                        mAct.hideCacheMessage();
                    }
                } else {
                    Intent startMain = new Intent(Intent.ACTION_MAIN);
                    startMain.addCategory(Intent.CATEGORY_HOME);
                    startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mAct.startActivity(startMain);
                }

                if(onFragmentPopped != null) {
                    onFragmentPopped.execute();
                    onFragmentPopped = null;
                }
            });
        }

        // When the pop was posted, this check runs first and sees the stack size from before the
        // pop.
        if(fragStack.size() <= 1) {
            mAct.hideBackButton();
        }
    }

    /**
     * Pops the current fragment off the stack but checks if the fragment on the top of the stack is
     * the given fragment first to make sure that the proper fragment is being popped.
     * Never sends the user to the home screen, even when only one fragment is left.
     * @param fragment Fragment expected on top of the stack, or null to pop whatever is on top
     */
    public void popBackStackNoClose(final BaseFragment fragment) {
        if(Looper.myLooper() == Looper.getMainLooper()) {
            mAct.stopLoading();

            // There is no size check here, so the last fragment can be popped. An empty stack pops
            // nothing.
            Fragment top = fragStack.isEmpty() ? null : fragStack.peek();
            if (top instanceof BaseFragment && (fragment == null || ((BaseFragment) top).hash.equals(fragment.hash))) {
                Fragment p = fragStack.pop();
                if (p instanceof BaseFragment && fragments.containsKey(((BaseFragment)p).hash)) {
                    fragments.remove(((BaseFragment)p).hash);
                    fragmentManager.popBackStack(((BaseFragment)p).hash, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    ((BaseFragment)p).onFragmentPopped();
                } else {
                    fragmentManager.popBackStack();
                }
                Queue<Delegate> temp = new ConcurrentLinkedDeque<>();
                while (!listeners.isEmpty()) {
                    Delegate d = listeners.poll();
                    if (d != null && p != null && listenerMap.get(d).hash.equals(((BaseFragment)p).hash)) {
                        d.execute();
                    } else if (d != null) {
                        temp.offer(d);
                    }
                }
                listeners.addAll(temp);
                mAct.networkCoordinator.cancelThreads();
                mAct.hideCacheMessage();
            }

            if(onFragmentPopped != null) {
                onFragmentPopped.execute();
                onFragmentPopped = null;
            }
        } else {
            mAct.runOnUiThread(() -> {
                mAct.stopLoading();
                Fragment top = fragStack.isEmpty() ? null : fragStack.peek();
                if (top instanceof BaseFragment && (fragment == null || ((BaseFragment) top).hash.equals(fragment.hash))) {
                    Fragment p = fragStack.pop();
                    if (p instanceof BaseFragment && fragments.containsKey(((BaseFragment)p).hash)) {
                        fragments.remove(((BaseFragment)p).hash);
                        fragmentManager.popBackStack(((BaseFragment)p).hash, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        ((BaseFragment)p).onFragmentPopped();
                    } else {
                        fragmentManager.popBackStack();
                    }
                    Queue<Delegate> temp = new ConcurrentLinkedDeque<>();
                    while (!listeners.isEmpty()) {
                        Delegate d = listeners.poll();
                        if (d != null && listenerMap.get(d).hash.equals(((BaseFragment)p).hash)) {
                            d.execute();
                        } else if (d != null) {
                            temp.offer(d);
                        }
                    }
                    listeners.addAll(temp);
                    mAct.networkCoordinator.cancelThreads();
                    mAct.hideCacheMessage();
                }

                if(onFragmentPopped != null) {
                    onFragmentPopped.execute();
                    onFragmentPopped = null;
                }
            });
        }

        if(fragStack.size() <= 1) {
            mAct.hideBackButton();
        }
    }

    /**
     * Pops the current fragment off the stack
     */
    public void popBackStack() {
        popBackStack(null);
    }

    public void popBackStackNoClose() {
        popBackStackNoClose(null);
    }

    public FragmentManager getManager() {
        return fragmentManager;
    }

    /**
     * The live stack is returned, so callers' changes affect the pop bookkeeping.
     */
    public Stack<Fragment> getFragStack() {
        return fragStack;
    }

    /**
     * Remove a listener from the fragment manager that was added with {@link #addOnFragmentPoppedListener(Delegate, BaseFragment)}
     * @param listener  Listener object to be removed
     */
    public void removeOnFragmentPoppedListener(Delegate listener) {
        listeners.remove(listener);
        listenerMap.remove(listener);
    }

    /**
     * Adds a listener to the fragment manager that will listen to when the given fragment is popped to invoke the given listener
     * @param listener  Listener object to listen for fragment popped and dispatch method
     * @param f Fragment to listen in for
     */
    public void addOnFragmentPoppedListener(Delegate listener, BaseFragment f) {
        // Offering the same listener twice queues it twice, but the map keeps only the last
        // fragment.
        listeners.offer(listener);
        listenerMap.put(listener, f);
    }

    public FragmentManager getChildFragmentManager() {
        return childFragmentManager;
    }

    public void setChildFragmentManager(FragmentManager childFragmentManager) {
        this.childFragmentManager = childFragmentManager;
    }

    /**
     * The underlying application needs to implement this to take a generic object and actually run
     * the feature in whatever way it wants to.
     */
    public interface ActionRunner {
        void runFeature(final Serializable data, final FeatureObject feature);
    }
}
