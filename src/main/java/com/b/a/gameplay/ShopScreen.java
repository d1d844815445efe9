/*
 * Runs the shop screen, which has one row of cards for buying upgrade levels and one for buying
 * stocked items, all priced from GameConfig tables. onLoad clones two template panels into the
 * strengthenSlots and itemSlots arrays and puts the copies in a scroll list. refreshLabels
 * rewrites each card's level, price, stock and the money label from GameConfig. The two press
 * handlers match the pressed panel to a slot, charge GameConfig.money, update the counters, save
 * them through Storage and then call refreshLabels. draw adds toast and banner drawing on top of
 * the base screen.
 */
package com.b.a.gameplay;

import com.valdelix.RaidenAir.GameConfig;

public final class ShopScreen extends com.zalrovex.lib.screen.BaseScreen{
    /**
     * Each array has five slots. Index 4 is a filler card with its labels removed, so every loop
     * that reads or writes labels stops at length-1.
     */
    PriceCard itemSlots[] = new PriceCard[5];
    StrengthenCard strengthenSlots[] = new StrengthenCard[5];
    /**
     * Counts frames in draw so the banner updates on every third frame.
     */
    int frameCount = 0;

	/**
	 * Holds both card rows. onLoad places and sizes it from the cntr_item template.
	 */
	public com.zalrovex.lib.scene.ScrollList itemContainer = new com.zalrovex.lib.scene.ScrollList(this,10);
	
	public ShopScreen(com.zalrovex.lib.widget.Panel root) {
		super(root);
        // Toast panels are prepared before draw ever calls Toast2.drawAll.
        com.talvodor.game.data.Toast2.initPanels();
	}


    /**
     * Upgrade levels 0 to 4 can still be bought. At level 5 the card shows the maximum: the price
     * is hidden, the level frame is 5 and the up button uses frame 1. Item cards show stock and
     * the price scaled by the level of upgrade row 0.
     */
    private void refreshLabels(){
        for (int i = 0; i<strengthenSlots.length-1; i++){
            if (GameConfig.unlockFlags[i]<5){

                ((com.zalrovex.lib.ui.SpriteNode)strengthenSlots[i].strengthenLvLabel.content).setParam((byte)4, new short[]{(short)GameConfig.unlockFlags[i]});
                ((com.zalrovex.lib.ui.TextNode)strengthenSlots[i].strengthenPriceLabel.content).setText(String.valueOf(GameConfig.enemySpawnWeights[i][GameConfig.unlockFlags[i]]));
            }else{
                strengthenSlots[i].strengthenPriceLabel.setVisible(false);
                ((com.zalrovex.lib.ui.SpriteNode)strengthenSlots[i].upLabel.content).setParam((byte)4, new short[]{1});
                ((com.zalrovex.lib.ui.SpriteNode)strengthenSlots[i].strengthenLvLabel.content).setParam((byte)4, new short[]{5});
            }
        }
        for (int i = 0; i<itemSlots.length-1;i++){
            if (GameConfig.claimFlags[i]==0) ((com.zalrovex.lib.ui.SpriteNode)itemSlots[i].buyLabel.content).setParam((byte)4, new short[]{1});
            ((com.zalrovex.lib.ui.TextNode)itemSlots[i].priceLabel.content).setText(String.valueOf(GameConfig.fireIntervals[i]*GameConfig.reloadTimes[GameConfig.unlockFlags[0]]/100));
            ((com.zalrovex.lib.ui.TextNode)itemSlots[i].leftLabel.content).setText(String.valueOf(GameConfig.claimFlags[i]));
        }
        ((com.zalrovex.lib.ui.TextNode)findChild("label_money").content).setText(String.valueOf(GameConfig.money));
    }

    @Override
    public final void draw(com.badlogic.gdx.graphics.g2d.SpriteBatch batch, float px, float py){
        super.draw(batch, px, py);
        frameCount++;
        com.talvodor.game.data.Toast2.drawAll(batch);
        com.talvodor.game.data.Banner.draw(batch);
        // The counter runs 1, 2, 3 and then resets to 0, so Banner.update runs once per three
        // drawn frames while Banner.draw runs every frame.
        if (frameCount==3){
            com.talvodor.game.data.Banner.update();
            frameCount=0;
        }
    }

    public final void onStrengthenPressed(com.zalrovex.lib.widget.Panel i) {
        for (int j = 0; j<strengthenSlots.length-1;j++){
            // The slot is matched by reference to its upLabel. The handler returns after the first
            // match even when that row is already at level 5, where it does nothing.
            if (i==strengthenSlots[j].upLabel) {
                if (GameConfig.unlockFlags[j]<5){
                    // money is the balance shown in label_money, and the upgrade is paid
                    // from it.
                    if (GameConfig.money>=GameConfig.enemySpawnWeights[j][GameConfig.unlockFlags[j]]){
                        GameConfig.achievementProgress[4]++;
                        // The cost is taken at the current level before the level is raised, so
                        // level 2 pays enemySpawnWeights[j][2] and then becomes 3.
                        GameConfig.money -= GameConfig.enemySpawnWeights[j][GameConfig.unlockFlags[j]];
                        ++GameConfig.unlockFlags[j];
                        // The whole unlockFlags array is stored under STRENGTHEN_LV, then the
                        // balance, and save writes both together.
                        com.zalrovex.lib.util.Storage.put("STRENGTHEN_LV", GameConfig.unlockFlags);
                        com.zalrovex.lib.util.Storage.putInt("money", GameConfig.money);
                        com.zalrovex.lib.util.Storage.save();
                        com.talvodor.game.data.Banner.spawnForAchievements();
                        refreshLabels();
                        com.zalrovex.lib.audio.SoundPlayer.play("buyprop.ogg");
                    }else{
                        // Toast 0 means not enough money. The item handler uses the same toast.
                        com.talvodor.game.data.Toast2.acquire(0);
                    }
                }
                return;
            }
        }
    }

    public final void onItemBuyPressed(com.zalrovex.lib.widget.Panel i) {
        for (int j = 0; j<itemSlots.length-1;j++){
            if (i==itemSlots[j].buyLabel) {
                // Stock is checked first. A sold-out item shows toast 1 and saves nothing.
                if (GameConfig.claimFlags[j]>0){
                    // This counter and the banner spawn run on every press on an item in stock,
                    // before the money check, so failed purchases count as well.
                    GameConfig.achievementProgress[3]++;
                    com.talvodor.game.data.Banner.spawnForAchievements();
                    if (GameConfig.money >= GameConfig.fireIntervals[j]*GameConfig.reloadTimes[GameConfig.unlockFlags[0]]/100){
                        GameConfig.money -= GameConfig.fireIntervals[j]*GameConfig.reloadTimes[GameConfig.unlockFlags[0]]/100;
                        // A purchase moves one unit: starRatings[j] counts items bought and
                        // claimFlags[j] counts remaining stock.
                        GameConfig.starRatings[j]++;
                        GameConfig.claimFlags[j]--;
                        refreshLabels();
                        com.zalrovex.lib.audio.SoundPlayer.play("buyprop.ogg");
                    }else{
                        com.talvodor.game.data.Toast2.acquire(0);
                    }
                    // Stock, bought items and balance are saved on both paths.
                    com.zalrovex.lib.util.Storage.put("ITEM_LEFT", GameConfig.claimFlags);
                    com.zalrovex.lib.util.Storage.put("ITEM_BUYED", GameConfig.starRatings);
                    com.zalrovex.lib.util.Storage.putInt("money", GameConfig.money);
                    com.zalrovex.lib.util.Storage.save();
                }else{
                    com.talvodor.game.data.Toast2.acquire(1);
                }
                return;
            }
        }
    }

	@Override
	protected final void onLoad() {
		super.onLoad();
		itemContainer.placeAt(findChild("cntr_item"));
		// The list sits where the item template sits, keeps its width and is four times its
		// height.
		itemContainer.setSize(findChild("cntr_item").width, findChild("cntr_item").height*4);
		addChild(itemContainer);

        // The templates are found by name and cast to the card classes. They are removed from the
        // screen once every slot has been cloned from them.
        PriceCard item = (PriceCard) findChild("cntr_item");
        StrengthenCard strengthen = (StrengthenCard) findChild("cntr_strengthen");
        // The item template is moved to the origin before the slots copy it.
        item.x = 0;
        item.y = 0;

        int item_i;

        // the last slot of each list is a filler without labels
        for (item_i=0;item_i<strengthenSlots.length;item_i++){
            strengthenSlots[item_i] = new StrengthenCard(this);
            strengthenSlots[item_i].copyFrom(strengthen);
            // The display index is (length-1-i)+6, so slot 0 gets 10 and the filler slot 4 gets 6.
            // The short cast applies only to the subtraction, and the sum is an int.
            strengthenSlots[item_i].setDisplay(com.zalrovex.lib.widget.DisplayFactory.load("UI_shop", (short)((strengthenSlots.length-1)-item_i)+6));

            // Live cards start with the up button on frame 0. The level branch below is the same
            // one refreshLabels applies.
            if (item_i<strengthenSlots.length-1){
                ((com.zalrovex.lib.ui.SpriteNode)strengthenSlots[item_i].upLabel.content).setParam((byte) 4, new short[]{0});
                if (GameConfig.unlockFlags[item_i]<5){
                    ((com.zalrovex.lib.ui.SpriteNode)strengthenSlots[item_i].strengthenLvLabel.content).setParam((byte)4, new short[]{(short)GameConfig.unlockFlags[item_i]});
                    ((com.zalrovex.lib.ui.TextNode)strengthenSlots[item_i].strengthenPriceLabel.content).setText(String.valueOf(GameConfig.enemySpawnWeights[item_i][GameConfig.unlockFlags[item_i]]));
                }else{
                    strengthenSlots[item_i].strengthenPriceLabel.setVisible(false);
                    ((com.zalrovex.lib.ui.SpriteNode)strengthenSlots[item_i].upLabel.content).setParam((byte)4, new short[]{1});
                    ((com.zalrovex.lib.ui.SpriteNode)strengthenSlots[item_i].strengthenLvLabel.content).setParam((byte)4, new short[]{5});
                }
            }else{
                // The filler keeps only its background, with all three strengthen labels removed.
                strengthenSlots[item_i].removeChild(strengthenSlots[item_i].strengthenPriceLabel);
                strengthenSlots[item_i].removeChild(strengthenSlots[item_i].strengthenLvLabel);
                strengthenSlots[item_i].removeChild(strengthenSlots[item_i].upLabel);
            }
            // Strengthen cards are added to the scroll list before any item card.
            itemContainer.addChild(strengthenSlots[item_i]);
        }

        for (item_i=0;item_i<itemSlots.length; item_i++){
            itemSlots[item_i] = new PriceCard(this);
            itemSlots[item_i].copyFrom(item);
            // Item display indexes run from (length-1-i)+1 = 5 for slot 0 down to 1 for the
            // filler.
            itemSlots[item_i].setDisplay(com.zalrovex.lib.widget.DisplayFactory.load("UI_shop", (short)((itemSlots.length-1)-item_i)+1));

            if (item_i<itemSlots.length-1){
                ((com.zalrovex.lib.ui.SpriteNode)itemSlots[item_i].buyLabel.content).setParam((byte) 4, new short[]{0});
                // In stock, the card shows stock and price. Sold out, the buy button switches to
                // frame 1. The closing refreshLabels call rewrites the price and stock text for
                // every live slot in either case.
                if (GameConfig.claimFlags[item_i]>0){
                    ((com.zalrovex.lib.ui.TextNode)itemSlots[item_i].leftLabel.content).setText(String.valueOf(GameConfig.claimFlags[item_i]));
                    ((com.zalrovex.lib.ui.TextNode)itemSlots[item_i].priceLabel.content).setText(String.valueOf(GameConfig.fireIntervals[item_i]*GameConfig.reloadTimes[GameConfig.unlockFlags[0]]/100));
                }else{
                    ((com.zalrovex.lib.ui.SpriteNode)itemSlots[item_i].buyLabel.content).setParam((byte) 4, new short[]{1});
                }
            }else{
                // Item filler labels are looked up by child name, unlike the strengthen filler,
                // which uses the card's fields.
                itemSlots[item_i].removeChild(itemSlots[item_i].findChild("label_price"));
                itemSlots[item_i].removeChild(itemSlots[item_i].findChild("label_left"));
                itemSlots[item_i].removeChild(itemSlots[item_i].findChild("label_buy"));
            }
            itemContainer.addChild(itemSlots[item_i]);
        }

        itemContainer.setFlags(2, new boolean[]{true});

        // Only the clones inside the scroll list remain on screen.
        removeChild(item);
        removeChild(strengthen);

        refreshLabels();
	}

}
