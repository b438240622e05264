/*
 * Chains tasks by index: executarProxima advances mIndice, links the current task to the queue and
 * runs it, and that link is what lets the task's runNextTask call back into executarProxima. A
 * task starts only after the previous one hands over, and onSucesso fires only once the index
 * passes the last task. Exceptions are caught only while onExecute itself runs; one thrown later
 * from a callback does not reach onErro.
 */
package melbeTec.utils;

/**
 * Runs the tasks one after another: each task hands over with runNextTask(), which it may call
 * later (from a query's callback, say). After the last one onSucesso is called; a task that throws
 * ends the queue with onErro.
 */
public class TaskQueue {

    public interface Listener {
        void onSucesso();

        void onErro(Exception pE);
    }

    public static abstract class Task {
        private TaskQueue mTaskQueue;

        public abstract void onExecute() throws Exception;

        /**
         * Moves on to the next task. Only a task's first call counts.
         */
        public void runNextTask() {
            TaskQueue lTaskQueue = mTaskQueue;
            // Clearing the link before moving on makes any second call do nothing, so one task can
            // never advance the queue twice.
            mTaskQueue = null;
            if (lTaskQueue != null) {
                lTaskQueue.executarProxima();
            }
        }
    }

    private final Listener mListener;
    private final Task[]   mTasks;
    /**
     * Starts at -1 so the first executarProxima lands on index 0.
     */
    private       int      mIndice = -1;

    private TaskQueue(Listener pListener, Task[] pTasks) {
        mListener = pListener;
        mTasks    = pTasks;
    }

    public static void executeTaskQueue(Listener pListener, Task... pTasks) {
        new TaskQueue(pListener, pTasks).executarProxima();
    }

    private void executarProxima() {
        mIndice++;
        // With no tasks this is reached on the very first call, and onSucesso fires at once.
        if (mIndice >= mTasks.length) {
            if (mListener != null) {
                mListener.onSucesso();
            }
            return;
        }
        Task lTask = mTasks[mIndice];
        lTask.mTaskQueue = this;
        try {
            // A task that calls runNextTask inside onExecute runs the next task nested in this
            // call, so a long chain of such tasks deepens the stack.
            lTask.onExecute();
        } catch (Exception pE) {
            // Unlinks the failed task so a late runNextTask from it cannot restart the queue after
            // onErro.
            lTask.mTaskQueue = null;
            if (mListener != null) {
                mListener.onErro(pE);
            }
        }
    }
}
