/*
 * Converts between Action and ActionEntity, returning null for null input in both directions and,
 * in fromEntity, for an entity without a type. toEntity gives the entity the read-only view from
 * getData, so code that writes into entity.data gets UnsupportedOperationException.
 */
package im.getsocial.sdk.actions.convert;

import im.getsocial.sdk.actions.Action;
import im.getsocial.sdk.internal.util.CollectionHelper;
import im.getsocial.sdk.internal.model.entity.ActionEntity;

public final class ActionMapper {

    public static Action fromEntity(ActionEntity entity) {
        if (entity == null || entity.type == null) {
            return null;
        }
        return Action.create(entity.type, CollectionHelper.copyOf(entity.data));
    }

    public static ActionEntity toEntity(Action action) {
        if (action == null) {
            return null;
        }

        final ActionEntity entity = new ActionEntity();
        entity.type = action.getType();
        entity.data = action.getData();
        return entity;
    }
}
