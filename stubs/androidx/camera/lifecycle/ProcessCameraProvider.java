// Stand-in for CameraX's ProcessCameraProvider: a device can't be had here. It is ready at once,
// and it opens the (file-played) camera of a binding for its use cases while the lifecycle owner is
// started: that is when a bound ImageAnalysis gets its frames (see ImageAnalysis).
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public final class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

    private final List<Binding> bindings = new ArrayList<>();

    private ProcessCameraProvider() {
    }

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return new ListenableFuture<ProcessCameraProvider>() {
            @Override
            public void addListener(Runnable listener, Executor executor) {
                executor.execute(listener);
            }

            @Override
            public boolean cancel(boolean mayInterruptIfRunning) {
                return false;
            }

            @Override
            public boolean isCancelled() {
                return false;
            }

            @Override
            public boolean isDone() {
                return true;
            }

            @Override
            public ProcessCameraProvider get() {
                return INSTANCE;
            }

            @Override
            public ProcessCameraProvider get(long timeout, TimeUnit unit) {
                return INSTANCE;
            }
        };
    }

    /**
     * The selector is ignored and nothing is returned; CameraX resolves the selector to a camera,
     * throws when none matches, and returns that Camera.
     */
    public void bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        Binding binding = new Binding(owner, useCases);
        bindings.add(binding);
        owner.getLifecycle().addObserver(binding);
    }

    public void unbindAll() {
        for (Binding binding : new ArrayList<>(bindings)) {
            binding.release();
        }
    }

    private final class Binding implements LifecycleEventObserver {
        private final LifecycleOwner owner;
        private final UseCase[] useCases;

        Binding(LifecycleOwner owner, UseCase[] useCases) {
            this.owner = owner;
            this.useCases = useCases;
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_START) {
                for (UseCase useCase : useCases) {
                    useCase.onStateAttached();
                }
            } else if (event == Lifecycle.Event.ON_STOP) {
                detach();
            } else if (event == Lifecycle.Event.ON_DESTROY) {
                release();
            }
        }

        private void detach() {
            for (UseCase useCase : useCases) {
                useCase.onStateDetached();
            }
        }

        void release() {
            owner.getLifecycle().removeObserver(this);
            bindings.remove(this);
            detach();
        }
    }
}
