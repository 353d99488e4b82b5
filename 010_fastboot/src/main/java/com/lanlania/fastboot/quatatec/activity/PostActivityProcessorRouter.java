/*
 * Routes each add and update hook to the processor registered for the activity's type. After
 * injection, afterPropertiesSet turns the injected processors into a map keyed by processFor, so
 * it must run before any hook is routed. Each public method then looks up the processor from the
 * type of the container's ActivityPO and runs the matching hook. When no processor matches,
 * nothing happens.
 */
package com.lanlania.fastboot.quatatec.activity;

import com.lanlania.fastboot.quatatec.enums.ActivitySanEnum;
import com.lanlania.fastboot.quatatec.exception.MallCommonException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 活动后置处理器路由器
 */
@Component
public class PostActivityProcessorRouter implements InitializingBean {

	/**
	 * With required=false and no processor beans, the field keeps its empty default list and the
	 * map ends up empty.
	 */
	@Autowired(required = false)
	private List<PostActivityProcessor> postActivityProcessors = new ArrayList<>(16);

	private Map<ActivitySanEnum, PostActivityProcessor> processorMap;

	/**
	 * If two processors return the same processFor value, Collectors.toMap throws
	 * IllegalStateException and bean initialisation fails.
	 */
	@Override
	public void afterPropertiesSet() throws Exception {
		// 初始化该map
		processorMap = postActivityProcessors.stream().collect(Collectors.toMap(PostActivityProcessor::processFor, Function.identity()));
	}

	public void beforeAddActivity(PostActivityDataContainer dataContainer) throws MallCommonException {
		process(dataContainer, processor -> processor.beforeAddActivity(dataContainer));
	}

	public void afterAddActivity(PostActivityDataContainer dataContainer) throws MallCommonException {
		process(dataContainer, processor -> processor.afterAddActivity(dataContainer));
	}

	public void beforeUpdateActivity(PostActivityDataContainer dataContainer) throws MallCommonException {
		process(dataContainer, processor -> processor.beforeUpdateActivity(dataContainer));
	}

	public void afterUpdateActivity(PostActivityDataContainer dataContainer) throws MallCommonException {
		process(dataContainer, processor -> processor.afterUpdateActivity(dataContainer));
	}

	private void process(PostActivityDataContainer dataContainer, PostActivityProcessorHolder holder)
			throws MallCommonException {
		// Needs a container built with a non-null ActivityPO; a type with no registered processor
		// falls through silently.
		PostActivityProcessor processor = processorMap.get(ActivitySanEnum.getByType(dataContainer.getActivityPO().getType()));
		if(processor != null){
			holder.process(processor);
		}
	}

	/**
	 * Lets each public method pass its hook to process as a lambda that may throw
	 * MallCommonException.
	 */
	@FunctionalInterface
	interface PostActivityProcessorHolder {
		void process(PostActivityProcessor processor) throws MallCommonException;
	}

}
