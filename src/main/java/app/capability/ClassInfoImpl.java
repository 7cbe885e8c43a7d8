/*
 * Immutable ClassInfo whose existence flag is computed once inside build by
 * ReflectionUtils.isClassExists. The result is a snapshot taken at creation time. className is
 * stored only for that check and no getter returns it, so callers see just the name and the flag.
 */
package app.capability;

import app.util.ReflectionUtils;

public final class ClassInfoImpl implements ClassInfo {

    private final String name;
    private final String className;
    private final boolean exists;

    private ClassInfoImpl(final String name, final String className, final boolean exists) {
        this.name = name;
        this.className = className;
        this.exists = exists;
    }

    public static ClassInfo build(final String name, final String className) {
        final boolean exists = ReflectionUtils.isClassExists(className);

        return new ClassInfoImpl(name, className, exists);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean isExists() {
        return exists;
    }
}
