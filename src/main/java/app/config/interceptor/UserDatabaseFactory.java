/*
 * Supplies the UserDatabase by calling UserDatabase.getInstance with the injected Context, after
 * checking that the module is non-null.
 */
package app.config.interceptor;

import android.content.Context;

import com.telnonex.userdb.UserDatabase;

import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;

public final class UserDatabaseFactory implements Provider {
    public final DatabaseModule module;
    public final Provider<Context> context;

    public UserDatabaseFactory(DatabaseModule module, Provider<Context> context) {
        this.module = module;
        this.context = context;
    }

    @Override
    public Object get() {
        DatabaseModule module = this.module;
        Context context = this.context.get();
        if (module == null) {
            throw null;
        }
        // A null Context fails here with an error naming the context parameter, rather than inside
        // getInstance.
        Intrinsics.checkNotNullParameter(context, "context");
        UserDatabase instance = UserDatabase.INSTANCE;
        return UserDatabase.getInstance(context);
    }
}
