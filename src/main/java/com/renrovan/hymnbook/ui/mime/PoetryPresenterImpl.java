/*
 * Loads a category's poetry in two network steps. A category keyword picks a lookup address, and
 * the lookup response carries the address of the actual data. A second request fetches that data
 * and parses it into PoetryEntity objects. Results reach the PoetryView only on success with a
 * non-empty list. A lookup reply with a code other than 10000 shows a toast instead, and request
 * errors go to the base callback's onError.
 */
package com.renrovan.hymnbook.ui.mime;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.reflect.TypeToken;
import com.viterbi.common.api.SimpleMyCallBack;
import com.viterbi.common.base.BaseCommonPresenter;
import com.viterbi.common.entitys.APIException;
import com.viterbi.common.utils.ToastUtils;
import com.renrovan.hymnbook.entitys.PoetryEntity;
import com.renrovan.hymnbook.entitys.VtbBaseResult;

import java.lang.reflect.Type;
import java.util.List;

public class PoetryPresenterImpl extends BaseCommonPresenter<PoetryView> implements PoetryPresenter {

    public PoetryPresenterImpl(PoetryView view) {
        super(view);
    }

    /**
     * Kept as a field, so the address chosen by one call stays set for the next.
     */
    private String requestUrl="";

    // Resolves the data file URL for the category, then loads the poetry list from it
    @Override
    public void loadPoetryByType(String type){
        // Matching uses contains and runs in order, so the first keyword found anywhere in type
        // decides the address.
        if(type.contains("诗经")){
            requestUrl="http://resource.poetrydata.example/data/getOssUrlByDataId?dataId=XSLXBQNQ1051545346452500480";
        }else if(type.contains("乐府")){
            requestUrl="http://resource.poetrydata.example/data/getOssUrlByDataId?dataId=MUFDRHGZ1051545388877885440";
        }else if(type.contains("楚辞")){
            requestUrl="http://resource.poetrydata.example/data/getOssUrlByDataId?dataId=LGZYRSJS1053633487611113472";
        }else if(type.contains("送别")){
            requestUrl="http://resource.poetrydata.example/data/getOssUrlByDataId?dataId=OZOQGVHK1053633540975243264";
        }else if(type.contains("劝学")){
            requestUrl="http://resource.poetrydata.example/data/getOssUrlByDataId?dataId=IKLMNSIH1053633606188281856";
        }else if(type.contains("边塞")){
            requestUrl="http://resource.poetrydata.example/data/getOssUrlByDataId?dataId=NZYETMLA1053633646298411008";
        }else if(type.contains("文言文")){
            requestUrl="http://resource.poetrydata.example/data/getOssUrlByDataId?dataId=TIPKQJFY1053655990047879168";
        }else if(type.contains("古诗词")){
            requestUrl="http://resource.poetrydata.example/data/getOssUrlByDataId?dataId=HFGZLKBJ1051231724467662848";
        }else if(type.contains("诗文按作者分类")){
            // This keyword resolves to the same lookup address as the branch above.
            requestUrl="http://resource.poetrydata.example/data/getOssUrlByDataId?dataId=HFGZLKBJ1051231724467662848";
        }
        newMyConsumer(mApiWrapper.commonRequest_get_object(requestUrl), new SimpleMyCallBack() {
            @Override
            public void onNext(Object response) {
                // The response arrives as a generic object. Writing it back to JSON and parsing it
                // again turns it into a typed VtbBaseResult.
                VtbBaseResult baseResponse = mGson.fromJson(mGson.toJson(response), VtbBaseResult.class);//一级解析
                // Code 10000 counts as success. The data field then holds the address of the
                // poetry file, which is passed on as a string.
                if (baseResponse.getCode() == 10000) {
                    fetchPoetryList(baseResponse.getData().toString());
                }else {
                    // Shows the server's message when it has one, otherwise a fixed retry message.
                    ToastUtils.showShort(StringUtils.isEmpty(baseResponse.getMsg())?"数据请求失败,请重新打开app":baseResponse.getMsg());
                }
            }

            @Override
            public void onError(APIException ex) {
                super.onError(ex);
            }
        });
    }

    public void fetchPoetryList(String loadUrl) {
        newMyConsumer(mApiWrapper.commonRequest_get_object(loadUrl), new SimpleMyCallBack() {
            @Override
            public void onNext(Object response) {
                Type listType = new TypeToken<List<PoetryEntity>>() {}.getType();
                // Uses the same JSON round trip, this time into a typed list through the
                // TypeToken, since a generic List type cannot be passed as a class.
                List<PoetryEntity> poetryEntities = mGson.fromJson(mGson.toJson(response),listType);
                // A null or empty list is dropped silently, leaving the view unchanged.
                if (poetryEntities != null && poetryEntities.size() > 0) {
                    view.queryPoetry(poetryEntities);
                }
            }

            @Override
            public void onError(APIException ex) {
                super.onError(ex);
            }
        });
    }
}
