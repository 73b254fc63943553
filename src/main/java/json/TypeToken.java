package json;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

/**
 * Carries a full generic type at runtime. new TypeToken<List<String>>() {} gives getType() as
 * List<String> and getRawType() as List.
 */
public class TypeToken<T> {
    private final Class<? super T> rawType;
    private final Type runtimeType;
    /**
     * The type never changes after construction, so its hash is computed once.
     */
    private final int typeHash;

    /**
     * Only reachable from a subclass. The type argument is read from that subclass's generic
     * superclass.
     */
    protected TypeToken() {
        this.runtimeType = this.captureSuperclassType();
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.runtimeType);
        this.typeHash = this.runtimeType.hashCode();
    }

    private Type captureSuperclassType() {
        Type superclass = this.getClass().getGenericSuperclass();
        if (superclass instanceof ParameterizedType) {
            ParameterizedType parameterized = (ParameterizedType)superclass;
            // Only a direct subclass is accepted. A deeper subclass falls through to the exception
            // below.
            if (parameterized.getRawType() == TypeToken.class) {
                return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
            }
        } else if (superclass == TypeToken.class) {
            // A raw subclass carries no type argument to capture.
            throw new IllegalStateException("TypeToken must be created with a type argument: new TypeToken<...>() {}; When using code shrinkers (ProGuard, R8, ...) make sure that generic signatures are preserved.");
        }

        throw new IllegalStateException("Must only create direct subclasses of TypeToken");
    }

    public final Class<? super T> getRawType() {
        return this.rawType;
    }

    public final Type getType() {
        return this.runtimeType;
    }

    /**
     * Used by of and ofType, where the type is passed in directly rather than captured.
     */
    private TypeToken(Type type) {
        Objects.requireNonNull(type);
        this.runtimeType = $Gson$Types.canonicalize(type);
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.runtimeType);
        this.typeHash = this.runtimeType.hashCode();
    }

    public static <T> TypeToken<T> of(Class<T> type) {
        return new TypeToken<T>(type);
    }

    public static TypeToken<?> ofType(Type type) {
        return new TypeToken<Object>(type);
    }

    public final boolean equals(Object o) {
        // Compares canonical types, so two tokens built different ways for the same type are
        // equal.
        return o instanceof TypeToken<?> && $Gson$Types.equals(this.runtimeType, ((TypeToken)o).runtimeType);
    }

    public final int hashCode() {
        return this.typeHash;
    }

    public final String toString() {
        return $Gson$Types.typeToString(this.runtimeType);
    }
}
