/*
 * Finds the reflective Method behind a serializable lambda or method reference by calling the
 * lambda's writeReplace. That call yields a SerializedLambda, and the method is located by its
 * implementing class, name and descriptor. The public overloads for SerializableRunnable,
 * SerializableConsumer and SerializableBiConsumer all pass the lambda as a plain Object to one
 * private lookup. getAnnotation reads an annotation from the found method. testMethod runs a
 * caller's predicate on the found method at most once per lambda class, remembering each class in
 * a static set shared by every call.
 */
package app.lambda;

import app.lambda.functional.SerializableBiConsumer;
import app.lambda.functional.SerializableConsumer;
import app.lambda.functional.SerializableRunnable;

import java.lang.annotation.Annotation;
import java.lang.invoke.MethodType;
import java.lang.invoke.SerializedLambda;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.function.Function;

public class LambdaResolver {

    /*
     * Find the methods related to the functional objects
     */

    public static <T extends Annotation> T getAnnotation(SerializableRunnable method, Class<T> annotationClass) {
        return findImplMethod(method).getAnnotation(annotationClass);
    }

    public static <T extends Annotation,Z> T getAnnotation(SerializableConsumer<Z> method, Class<T> annotationClass) {
        return findImplMethod(method).getAnnotation(annotationClass);
    }

    public static <T extends Annotation,Z,X> T getAnnotation(SerializableBiConsumer<Z,X> method, Class<T> annotationClass) {
        return findImplMethod(method).getAnnotation(annotationClass);
    }

    public static Method getMethod(SerializableRunnable method) {
        return findImplMethod(method);
    }

    public static <Z> Method getMethod(SerializableConsumer<Z> method) {
        return findImplMethod(method);
    }


    public static <T,Z> Method getMethod(SerializableBiConsumer<T,Z> method) {
        return findImplMethod(method);
    }

    /*
     * Test a method of the functional object
     */

    public static void testMethod(SerializableRunnable method, Function<Method, Boolean> test) {
        testMethod((Object)method, test);
    }

    /**
     * Runs the predicate through the shared Object overload, then always returns null.
     */
    public static <T> T testMethod(SerializableConsumer<T> method, Function<Method, Boolean> test) {
        testMethod((Object)method, test);
        return null;
    }

    public static <T, Z> T testMethod(SerializableBiConsumer<T, Z> method, Function<Method, Boolean> test) {
        testMethod((Object)method, test);
        return null;
    }

    /*
     * Implementation of the methods
     */

    // Lambda class names that have already been tested
    private static HashSet<String> visitedClassNames = new HashSet<String>();
    /**
     * The key is the text of the lambda's toString before the first '/'. Once a key is in the set,
     * later calls return at once without resolving or testing. The key is added whether the
     * predicate returns true or false, and also when no method could be found.
     */
    private static void testMethod(Object method, Function<Method, Boolean> test) {
        if(visitedClassNames.contains(method.toString().split("/")[0]))
            return;

        Method lambdaMethod = findImplMethod(method);
        if(lambdaMethod != null) {
            if (test.apply(lambdaMethod))
                visitedClassNames.add(method.toString().split("/")[0]);
        }

        visitedClassNames.add(method.toString().split("/")[0]);
    }

    // Serializable lambdas expose a SerializedLambda through writeReplace, which names the implementing method
    private static Method findImplMethod(Object method) {
        // The search starts at the lambda's runtime class and climbs its superclasses until one
        // yields a match.
        Class<?> methodClass = method.getClass();
        Object resultObject;
        SerializedLambda result;
        // Any exception inside one pass, such as a missing writeReplace or a class that cannot be
        // loaded, is swallowed and the loop moves on to the superclass.
        do {
            try {
                Method replaceMethod = methodClass.getDeclaredMethod("writeReplace");
                // writeReplace need not be public, so access checks are turned off before it is
                // invoked.
                replaceMethod.setAccessible(true);
                try {
                    resultObject = replaceMethod.invoke(method);
                }
                catch (IllegalAccessException | InvocationTargetException e){
                    return null;
                }

                // A writeReplace that returns anything other than a SerializedLambda ends the
                // search with null rather than trying a superclass.
                if (!(resultObject instanceof SerializedLambda))
                    return null;
                result = (SerializedLambda)resultObject;

                // SerializedLambda gives the class name with '/' separators, which are turned into
                // dots before loading. The lambda's own class loader is used so the implementing
                // class resolves from the same loader.
                Class<?> implClass = Class.forName(result.getImplClass().replace('/', '.'), true, method.getClass().getClassLoader());

                Method[] implMethods = implClass.getDeclaredMethods();

                // The match is by name and method descriptor, so overloads are told apart.
                for(Method implMethod : implMethods)
                    if(implMethod.getName().equals(result.getImplMethodName())
                            && MethodType.methodType(implMethod.getReturnType(), implMethod.getParameterTypes())
                                .toMethodDescriptorString().equals(result.getImplMethodSignature()))
                        return implMethod;

            }
            catch(Exception e0){
               // try the parent
            }
        } while((methodClass = methodClass.getSuperclass()) != null);
        // Reached only when no class in the chain produced a matching method.
        return null;
    }
}
