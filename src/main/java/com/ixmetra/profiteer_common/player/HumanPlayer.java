/*
 * A human-controlled Company that keeps its name, sex, portrait id and colour in public fields,
 * which the overridden getters return directly. getSize reports the portrait drawable id, and
 * getLabel the localized "you" string loaded once in the constructor.
 */
package com.ixmetra.profiteer_common.player;

import com.ixmetra.profiteer_common.DrawableIds;
import com.ixmetra.profiteer_common.ResourceIds;
import com.ixmetra.profiteer_common.data.GlobalData;

public class HumanPlayer extends Company {
    public CharacterTraits colour; public String name; public boolean male; public int portraitId; public String youLabel;

    public HumanPlayer(String name, boolean male) {
        this.colour = new CharacterTraits(0.0F, 0.0F, 0.0F);
        this.youLabel = GlobalData.getResString(ResourceIds.you_);
        this.name = name;
        this.male = male;
        // The portrait is picked once here from the constructor's male flag; later changes to male
        // do not update portraitId.
        this.portraitId = male ? DrawableIds.portrait_playermale : DrawableIds.portrait_playerfemale;
    }

    @Override
    public boolean isHuman() {
        return true;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getSize() {
        return portraitId;
    }

    @Override
    public CharacterTraits getType() {
        return colour;
    }

    @Override
    public String getLabel() {
        return youLabel;
    }

    @Override
    public boolean isMale() {
        return male;
    }
}
