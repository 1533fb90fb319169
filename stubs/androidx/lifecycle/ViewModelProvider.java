// Stand-in for androidx.lifecycle's ViewModelProvider: the factory makes each view model asked for.
package androidx.lifecycle;

public class ViewModelProvider {

    public interface Factory {
        <T extends ViewModel> T create(Class<T> modelClass);
    }

    private final Factory mFactory;

    public ViewModelProvider(Factory factory) {
        mFactory = factory;
    }

    public <T extends ViewModel> T get(Class<T> modelClass) {
        return mFactory.create(modelClass);
    }
}
