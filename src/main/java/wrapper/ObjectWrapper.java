package wrapper;

import android.os.IBinder;
import android.os.IInterface;

import ads.mediation.BinderProxyBase;
import ads.mediation.BinderStub;

/**
 * Binder interface of an object handed across processes by reference.
 */
public interface ObjectWrapper extends IInterface {
    abstract class ObjectWrapperStub extends BinderStub implements ObjectWrapper {
        static final String DESCRIPTOR = "wrapper.ObjectWrapper";

        protected ObjectWrapperStub() {
            super(DESCRIPTOR);
        }

        /**
         * A null binder returns null. A same-process wrapper is returned directly, and any other
         * binder is wrapped in a proxy.
         */
        public static ObjectWrapper asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface queryLocalInterface = binder.queryLocalInterface(DESCRIPTOR);
            return queryLocalInterface instanceof ObjectWrapper ? (ObjectWrapper) queryLocalInterface : new ObjectWrapperProxy(binder);
        }
    }

    final class ObjectWrapperProxy extends BinderProxyBase implements ObjectWrapper {
        ObjectWrapperProxy(IBinder binder) {
            super(binder, ObjectWrapperStub.DESCRIPTOR);
        }
    }
}
