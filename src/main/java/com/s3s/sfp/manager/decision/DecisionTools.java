package com.s3s.sfp.manager.decision;

import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;
import javax.script.ScriptException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DecisionTools {

    private static final Logger logger = LoggerFactory.getLogger(DecisionTools.class);
    /**
     * One engine and its bindings are shared by every call, so params holds the value from the
     * latest call. A call that puts params holds the lock until its eval is done.
     */
    private static final ScriptEngine engine = (new ScriptEngineManager()).getEngineByName("nashorn");

    /**
     * True only when the script yields Boolean true. Any non-Boolean result gives false.
     */
    public static synchronized boolean decide(String decision, Object value) throws ScriptException {
        engine.put("params", value);
        Object result = excute(decision, value);
        if (result instanceof Boolean) {
            return (boolean) result;
        }
        return false;
    }

    public static synchronized Object excute(String decision, Object value) throws ScriptException {
        engine.put("params", value);
        return engine.eval(decision);
    }

    /**
     * Evaluates with whatever params the previous call left in the engine.
     */
    public static Object excute(String operation) throws ScriptException {
        return engine.eval(operation);
    }
}
