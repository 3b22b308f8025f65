package app.typetoken;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 제네릭 타입 인자를 캡처하는 Type Capture
 */
@SuppressWarnings("unchecked")
public class TypeCapture<T> {

    /**
     * Type Capture용 항목
     */
    final Type type;

    final Class<? super T> rawType;

    final int hash;

    /**
     * Meant for anonymous subclasses such as new TypeCapture<List<String>>() {}; the type argument
     * is read from the subclass's generic superclass.
     */
    protected TypeCapture() {
        type = resolveSuperclassType(getClass());
        rawType = (Class<? super T>) $Gson$Types.getRawType(type);
        // The type field is final, so its hash is computed once here and reused by hashCode.
        hash = type.hashCode();
    }

    @SuppressWarnings({"unchecked", "ConstantConditions"})
    TypeCapture(Type type) {
        com.google.gson.internal.$Gson$Preconditions.checkNotNull(type);
        this.type = $Gson$Types.canonicalize(type);
        rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
        hash = this.type.hashCode();
    }

    public static <T> TypeCapture<T> of(Class<T> type) {
        return new TypeCapture<T>(type);
    }

    public static TypeCapture<?> of(Type type) {
        return new TypeCapture<Object>(type);
    }

    /**
     * 주어진 클래스의 상위 객체 해석하여 제네릭 타입 추출
     */
    static Type resolveSuperclassType(Class<?> class_) {
        Type superClass = class_.getGenericSuperclass();
        // A subclass that gives no type argument has a plain Class as its superclass, so there is
        // nothing to capture.
        if (superClass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        ParameterizedType parameterized = (ParameterizedType) superClass;
        // Only the first argument is taken because TypeCapture declares a single type parameter.
        return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
    }


    public final Class<? super T> getRawType() {
        return rawType;
    }

    public final Type getType() {
        return type;
    }

    @Override
    public final boolean equals(Object o) {
        // Compares the captured types, not the concrete subclasses, so two separate anonymous
        // captures of the same type are equal.
        return o instanceof TypeCapture
                && $Gson$Types.equals(type, ((TypeCapture<?>) o).type);
    }

    @Override
    public final int hashCode() {
        return hash;
    }

    @Override
    public final String toString() {
        return $Gson$Types.typeToString(type);
    }

}
