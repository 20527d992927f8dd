/*
 * Handles network replies for ShopActivity; message 8 carries an Object[] of action tag and body
 * and is acted on only when VolleyRequester.parseResponse accepts it. getgoods replaces the goods
 * list with the first page, rebuilds the adapter, merges the saved cart and recomputes totals;
 * refreshgoods appends the next page to both goodsList and the existing adapter; classify builds
 * the category tree into classList. Rejected replies and other message codes do nothing here.
 */
package com.belvivo.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.belvivo.adapter.ShopGoodsAdapter;
import com.belvivo.bean.Goods;
import com.belvivo.bean.InterProductList;
import com.belvivo.bean.TreeElement;
import com.belvivo.common.AppState;
import com.belvivo.common.JsonUtils;
import com.belvivo.common.VolleyRequester;

import java.util.ArrayList;
import java.util.List;

class ShopMessageHandler extends Handler {

	final ShopActivity activity;

	ShopMessageHandler(ShopActivity a) {
		this.activity = a;
	}

	@Override
	public void handleMessage(Message msg)	{
		switch (msg.what)	{
			case 8:
				if (VolleyRequester.parseResponse(this.activity.getApplicationContext(), msg)) {
					String action = ((Object[])msg.obj)[0].toString();
					if ("getgoods".equals(action))	{
						// The refresh spinner is stopped first, so it ends even when the page is
						// empty.
						this.activity.goodsListView.onRefreshComplete();

						String dataString = JsonUtils.getJsonValue(((Object[])msg.obj)[1].toString(), "data");
						Object[] goodsArray = JsonUtils.parseJsonArray(dataString);

						// The back-to-top button shows only with more than 5 goods: 6 results show
						// it, 5 hide it.
						if (goodsArray.length > 5) {
							this.activity.backToTopButton.setVisibility(View.VISIBLE);
						} else {
							this.activity.backToTopButton.setVisibility(View.GONE);
						}

						if (goodsArray.length > 0 ) {
							// The list is cleared and a new adapter made before the loop fills
							// goodsList.
							this.activity.goodsList.clear();
							this.activity.goodsAdapter = new ShopGoodsAdapter(this.activity.getApplicationContext(), this.activity.goodsList);
							this.activity.showGoodsPanel(true);
							
							for (int i = 0; i < goodsArray.length; i++) {
								InterProductList g = JSON.parseObject(goodsArray[i].toString(), InterProductList.class);
								Goods goods  = AppState.toGoods(g);
								this.activity.goodsList.add(goods);
								goods.getGoodspicUrl();
							}
							
							// The saved cart for cartKey is loaded only after goodsList holds the
							// new page; then the goods are synced with it, bound to the view and
							// totals refreshed, in that order.
							this.activity.cartGoods = AppState.loadShopCard(this.activity.getApplicationContext(), this.activity.cartKey);
							this.activity.syncGoodsFromCart();
							this.activity.setupGoodsList();
							this.activity.refreshCartTotals();
						} else {
							// An empty first page also resets the list and adapter, and hides the
							// goods panel.
							this.activity.goodsList.clear();
							this.activity.goodsAdapter = new ShopGoodsAdapter(this.activity.getApplicationContext(), this.activity.goodsList);
							this.activity.showGoodsPanel(false);
						}
					} else if ("refreshgoods".equals(action))	{
						this.activity.goodsListView.onRefreshComplete();
						String dataString = JsonUtils.getJsonValue(((Object[])msg.obj)[1].toString(), "data");
						Object[] goodsArray = JsonUtils.parseJsonArray(dataString);

						// An empty next page only shows a toast; goodsList and the adapter stay as
						// they were.
						if (goodsArray.length == 0 ) {
							AppState.showToast(this.activity.getApplicationContext(), "没有更多数据了");
						} else {
							List datalist = new ArrayList();
							
							for (int i = 0; i < goodsArray.length; i++) {
								InterProductList g = JSON.parseObject(goodsArray[i].toString(), InterProductList.class);
								Goods goods  = AppState.toGoods(g);
								// Each item goes into goodsList and into datalist, so addGoods
								// receives only this page.
								this.activity.goodsList.add(goods);
								datalist.add(goods);
								goods.getGoodspicUrl();
							}
							this.activity.goodsAdapter.addGoods(datalist);
						}

					} else if ("classify".equals(action))	{
						String dataString = JsonUtils.getJsonValue(((Object[])msg.obj)[1].toString(), "data");
						String categoryString = JsonUtils.getJsonValue(dataString, "categories");
						Object[] categoryArray = JsonUtils.parseJsonArray(categoryString);

						// classList is appended to, not cleared, so each classify reply adds its
						// categories after any already there.
						if (categoryArray != null) {
							for (Object c : categoryArray) {
								String json = JsonUtils.toJson(c);
								String id = JsonUtils.getJsonValue(json, "id");
								String title = JsonUtils.getJsonValue(json, "title");
								TreeElement element = new TreeElement(id, title);

								String childrenString = JsonUtils.getJsonValue(json, "_child");
								// parseCategoryTree fills element's children from the _child JSON
								// before the element is added.
								this.activity.parseCategoryTree(childrenString, element);
								
								this.activity.classList.add(element);
							}

							// The tree is set up only when classList has at least one element.
							if (this.activity.classList != null && !this.activity.classList.isEmpty())	{
								this.activity.setupClassifyList(this.activity.classList);
							}
						}
					}
				}
				break;
		}

	}

}
