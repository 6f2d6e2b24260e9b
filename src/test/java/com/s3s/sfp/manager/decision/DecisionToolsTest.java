/*
 * Checks that DecisionTools.decide evaluates its script against the value passed to that same
 * call, even while a second thread keeps calling DecisionTools.excute with a different value. The
 * summing loop in the decision script lengthens each evaluation, which widens the window in which
 * the other thread's value 2 could be seen in place of this call's value 1.
 */
package com.s3s.sfp.manager.decision;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.script.ScriptException;

import org.junit.jupiter.api.Test;

/**
 * DecisionTools: a decision is evaluated against the value of its own call.
 */
class DecisionToolsTest {

    @Test
    void aDecisionReadsTheValueOfItsOwnCallWhileAnotherThreadDecides() throws Exception {
        // The loop only adds work; the result depends on params alone, so the decision is true
        // only when params is 1.
        String decision = "var n = 0; for (var i = 0; i < 20000; i++) { n += i; } params == 1";
        AtomicBoolean done = new AtomicBoolean();
        // The helper thread keeps evaluating "params == 2" with 2 until the main thread sets done.
        Thread other = new Thread(() -> {
            while (!done.get()) {
                try {
                    DecisionTools.excute("params == 2", 2);
                } catch (ScriptException e) {
                    // The lambda cannot throw the checked ScriptException, so it is wrapped in an
                    // unchecked exception.
                    throw new IllegalStateException(e);
                }
            }
        });
        other.start();
        try {
            for (int i = 0; i < 10; i++) {
                assertTrue(DecisionTools.decide(decision, 1));
            }
        } finally {
            // Runs in finally so the helper loop stops even when an assertion fails; join then
            // waits until the thread has ended.
            done.set(true);
            other.join();
        }
    }
}
