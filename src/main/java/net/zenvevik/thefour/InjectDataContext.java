/*
 * Marks view models that receive the shared data context after creation.
 */
package net.zenvevik.thefour;

public interface InjectDataContext {
    void setDataContext(XFactorDataContext dataContext);
}
