/*
 * Receives one HTTP reply or failure and hands it to the subclass. parseResponse decodes the JSON
 * envelope with Gson into R and, on success status, its "value" into M; both types come from
 * reflection in resolveTypes. setError records a failure instead. dispatchResult then reads that
 * stored state to choose the branch, and it needs one of parseResponse or setError to have run
 * first.
 */
package com.torreto.utils.http.callback.api;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.Map;

/**
 * Answer of one request. The reply's envelope is decoded into R and its "value" into M, both taken
 * from the subclass's generic superclass. On the main thread the callback gets onPrepare, then
 * one of onApiSuccess / onApiError / onError, then onFinished.
 */
public abstract class ApiModelResultCallback<R extends ApiResult, M> {

    /**
     * Error types given to onError: the request did not get a reply, or the reply did not decode.
     */
    public static final int ERROR_NETWORK = 1;
    public static final int ERROR_PARSE = 2;

    private static final String KEY_VALUE = "value";

    /**
     * One instance for all calls; Gson may be used from several threads at once.
     */
    private static final Gson GSON = new Gson();

    private final ApiExtraCooperator mCooperator;

    /**
     * Written by parseResponse or setError and read by dispatchResult: after either one, mError is
     * null with mResult set, or mError is set with mResult and mModel null.
     */
    private String mOriginal;
    private R mResult;
    private M mModel;
    private int mErrorType;
    private Exception mError;

    public ApiModelResultCallback() {
        this(null);
    }

    public ApiModelResultCallback(ApiExtraCooperator cooperator) {
        mCooperator = cooperator;
    }

    public abstract void onApiSuccess(R result, M model);

    public abstract void onApiError(ApiResult result);

    public abstract void onError(int type, Exception e);

    protected void onPrepare() {
    }

    protected void onFinished() {
    }

    /**
     * The raw reply text, or null when no reply came.
     */
    public String getOriginal() {
        return mOriginal;
    }

    /**
     * Runs on the main thread before the request goes out.
     */
    public final void dispatchPrepare() {
        if (mCooperator != null)
            mCooperator.onPrepare();
        onPrepare();
    }

    /**
     * Decodes a reply; may run on any thread. dispatchResult then hands the outcome on.
     */
    @SuppressWarnings("unchecked")
    public final void parseResponse(String original) {
        mOriginal = original;
        try {
            Type[] types = resolveTypes();
            JsonObject json = JsonParser.parseString(original).getAsJsonObject();
            R result = GSON.fromJson(json, types[0]);
            M model = null;
            JsonElement value = json.get(KEY_VALUE);
            // A model is decoded only on success status with a non-null value; otherwise M stays
            // null, even on a success without a value.
            if (result.getStatus() == ApiResult.STATUS_CODE_SUCCESS && value != null && !value.isJsonNull())
                model = GSON.fromJson(value, types[1]);
            // The fields are set only after both decodes succeed, so a failure part way leaves no
            // half result.
            mResult = result;
            mModel = model;
            mError = null;
        } catch (RuntimeException e) {
            // Malformed JSON, a reply that is not an object and a value that does not fit M all
            // end as ERROR_PARSE, while mOriginal still holds the text.
            setError(ERROR_PARSE, e);
        }
    }

    /**
     * Records a failed request; may run on any thread.
     */
    public final void setError(int type, Exception e) {
        mResult = null;
        mModel = null;
        mErrorType = type;
        mError = e;
    }

    /**
     * Runs on the main thread once the reply is decoded or the request failed.
     */
    public final void dispatchResult() {
        // Decided once, so the cooperator gets either its matching hook or none.
        boolean confirm = mCooperator != null && mCooperator.isConfirmReady();
        if (mError != null) {
            if (confirm)
                mCooperator.onError(mError);
            // handleErrorException runs whenever a cooperator exists, even when it is not ready,
            // so the subclass may receive a different exception than the cooperator got.
            onError(mErrorType, mCooperator != null ? mCooperator.handleErrorException(mErrorType, mError) : mError);
        } else if (mResult.getStatus() == ApiResult.STATUS_CODE_SUCCESS) {
            if (confirm)
                mCooperator.onApiSuccess(mResult);
            onApiSuccess(mResult, mModel);
        } else {
            if (confirm)
                mCooperator.onApiError(mResult);
            onApiError(mResult);
        }
        // Runs after every branch.
        onFinished();
    }

    /**
     * R and M as the subclass binds them, following type variables up the hierarchy. An unbound
     * variable (a raw subclass) falls back to ApiResult and Object.
     */
    private Type[] resolveTypes() {
        Map<TypeVariable<?>, Type> bound = new HashMap<>();
        Class<?> type = getClass();
        // Climbs from the concrete class. At each step, the generic superclass's arguments are
        // bound to that superclass's type variables, resolving variables through bindings found
        // lower down. For Foo extends ApiIntegerResultCallback<ApiListResult>, the first step
        // binds its R to ApiListResult. The second binds this class's R to ApiListResult and M to
        // Integer.
        while (type != ApiModelResultCallback.class) {
            Type superType = type.getGenericSuperclass();
            type = type.getSuperclass();
            if (superType instanceof ParameterizedType) {
                Type[] arguments = ((ParameterizedType) superType).getActualTypeArguments();
                TypeVariable<?>[] variables = type.getTypeParameters();
                for (int i = 0; i < variables.length; i++)
                    bound.put(variables[i], resolve(arguments[i], bound));
            }
        }
        TypeVariable<?>[] own = ApiModelResultCallback.class.getTypeParameters();
        Type result = bound.get(own[0]);
        Type model = bound.get(own[1]);
        return new Type[]{result != null ? result : ApiResult.class, model != null ? model : Object.class};
    }

    private static Type resolve(Type type, Map<TypeVariable<?>, Type> bound) {
        if (type instanceof TypeVariable)
            return bound.get(type);
        if (type instanceof ParameterizedType) {
            ParameterizedType parameterized = (ParameterizedType) type;
            // Cloned, so the array from reflection is not changed.
            Type[] arguments = parameterized.getActualTypeArguments().clone();
            for (int i = 0; i < arguments.length; i++) {
                Type argument = resolve(arguments[i], bound);
                arguments[i] = argument != null ? argument : Object.class;
            }
            // Rebuilds nested types such as List<M> with the resolved arguments, an unbound one
            // becoming Object, so Gson gets a concrete type.
            return TypeToken.getParameterized(parameterized.getRawType(), arguments).getType();
        }
        // Plain classes and other Type kinds come back as they are.
        return type;
    }
}
